package com.telveto.salesman.app;

// 视图模型的标记接口
public interface Stateful {

}
