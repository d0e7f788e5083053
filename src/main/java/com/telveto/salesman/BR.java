package com.telveto.salesman;

/**
 * Data binding property ids (written by hand; the data binding compiler is not run). Each name keeps
 * the smallest number the bindings and view models use for it. The code writes these ids as number
 * literals and gives some names more than one number: goods also 15, 17, 35, 45, 51; goodsList also
 * 39, 61, 62; items also 14, 42; storeCollections also 44, 56; collections also 57; bills also 47;
 * brandList also 37; feedbacks also 16; history also 21; storeList also 49; stores also 60; visits
 * also 59. Some numbers stand for several names: 6, 27, 33, 40.
 */
public class BR {
  public static final int _all = 0;
  public static final int storeItems = 1;
  public static final int storeCollections = 3;
  public static final int seriesList = 4;
  public static final int brandNames = 5;
  public static final int goods = 6;
  public static final int goodsList = 6;
  public static final int recommendGoods = 6;
  public static final int feedbacks = 7;
  public static final int stores = 8;
  public static final int items = 9;
  public static final int dataTrees = 10;
  public static final int listItems = 11;
  public static final int routes = 12;
  public static final int employees = 13;
  public static final int history = 18;
  public static final int problemFeedbacks = 19;
  public static final int bundles = 22;
  public static final int rule = 23;
  public static final int optionGroups = 24;
  public static final int seriesNames = 25;
  public static final int coupons = 26;
  public static final int filter = 27;
  public static final int item = 27;
  public static final int model = 27;
  public static final int presenter = 27;
  public static final int viewModel = 27;
  public static final int entrances = 29;
  public static final int storeList = 31;
  public static final int goodsResults = 32;
  public static final int brandList = 33;
  public static final int brands = 33;
  public static final int subtitle = 34;
  public static final int recommendBrands = 36;
  public static final int bills = 38;
  public static final int planStores = 40;
  public static final int visits = 40;
  public static final int flag = 41;
  public static final int text = 43;
  public static final int transitRouteLines = 46;
  public static final int collections = 48;
  public static final int details = 50;
  public static final int groups = 52;
  public static final int background = 53;
  public static final int historyGroups = 54;
  public static final int kpiList = 55;
  public static final int environments = 58;
}
