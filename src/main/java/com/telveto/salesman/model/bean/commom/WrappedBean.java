package com.telveto.salesman.model.bean.commom;

import java.io.Serializable;

/**
 * The envelope of every server answer: {"data": {...}}. The data carries the result code (see
 * {@link DataBean}); it is null when the server sent none, which UnwrapTransformer reports as an
 * error.
 */
public class WrappedBean<T> implements Serializable {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
