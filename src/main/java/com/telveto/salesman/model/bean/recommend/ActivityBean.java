package com.telveto.salesman.model.bean.recommend;

/**
 * An activity a goods takes part in: the same data as a {@link Promotion}.
 */
public class ActivityBean extends Promotion {
}
