/*
 * Pairs each collection way with the integer code that getWay returns: ALL is 0 and SURVEY is 2.
 */
package com.telveto.salesman.model.enums;

public enum CollectionWayEnum {
    ALL(0), SURVEY(2);

    int way;

    CollectionWayEnum(int collectionWay){
        way = collectionWay;
    }

    public int getWay() {
        return way;
    }

}
