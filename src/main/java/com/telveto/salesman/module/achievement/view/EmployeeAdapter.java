/*
 * Shows Employee names, one text row per employee, and reports row taps to an optional listener.
 * setEmployees replaces the adapter's own copy of the list and redraws. The listener is read at
 * bind time, so setClickListener must be called before rows are bound or those rows get no click
 * handler.
 */
package com.telveto.salesman.module.achievement.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TextBinding3;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.achievement.Employee;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.LuffyCallbacks;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAdapter extends BaseRecyclerAdapter<EmployeeAdapter.EmployeeViewHolder> {
    private List<Employee> employees = new ArrayList<>();
    private LuffyCallbacks.ItemClickListener<Employee> clickListener;

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmployeeViewHolder((TextBinding3) inflateBinding(parent, R.layout.item_salesman_achievement_list));
    }

    /**
     * A null or empty argument clears the list, and the caller's list is copied rather than kept.
     */
    public void setEmployees(List<Employee> employees) {
        this.employees.clear();
        if (employees != null && !employees.isEmpty()) {
            this.employees.addAll(employees);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(LuffyCallbacks.ItemClickListener<Employee> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    @Override
    public void onBindViewHolder(EmployeeViewHolder holder, int position) {
        holder.bind(employees.get(position));
    }

    class EmployeeViewHolder extends RecyclerView.ViewHolder {
        TextBinding3 binding;

        EmployeeViewHolder(TextBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Employee employee) {
            binding.textView.setText(employee.getEmployeeName());
            // Without a listener no handler is attached. A recycled row keeps whatever handler an
            // earlier bind set on it.
            if (clickListener != null) {
                // The lambda captures the employee of this bind, so a recycled row reports the
                // employee it currently shows.
                binding.getRoot().setOnClickListener(v -> clickListener.onItemClick(employee));
            }
        }
    }
}
