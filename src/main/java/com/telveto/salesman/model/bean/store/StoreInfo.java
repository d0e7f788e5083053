package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.HeadContent;

/**
 * One statistics line of the store detail (label and value).
 */
public class StoreInfo extends HeadContent {
}
