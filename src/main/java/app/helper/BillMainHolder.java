/*
 * Mutable box around one BillMain, reassignable through its public field.
 */
package app.helper;

import com.telveto.salesman.model.bean.bill.BillMain;

public class BillMainHolder {

    public BillMainHolder(BillMain bill) {
        this.bill = bill;
    }

    public BillMain bill;

}
