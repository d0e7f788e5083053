/*
 * Marker interface with no methods; NewStoreDetailActivity implements it.
 */
package com.telveto.salesman.module.store.detail.view;

public interface NewStoreDetailView {
}
