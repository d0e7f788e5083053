/*
 * Scan result payload holding one matched product, a list of similar products and a match type
 * string. getdataList flattens these into one mixed list of rows: the match first when it is
 * usable, then a ScanGoodsTitleBean marker, then the similar goods.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScanMatchGoodsBean extends DataBean {
    private RecommendGoods matchGoods;
    private List<RecommendGoods> similarGoodsList;
    private String matchType;

    /**
     * Returns a new empty RecommendGoods when unset, so callers never see null, but changes made
     * to that object are not kept.
     */
    public RecommendGoods getMatchGoods() {
        return matchGoods == null ? new RecommendGoods() : matchGoods;
    }

    public String getMatchType() {
        return matchType;
    }

    public List<RecommendGoods> getSimilarGoodsList() {
        return similarGoodsList == null ? Collections.emptyList() : similarGoodsList;
    }

    /**
     * The match is added only if its goods id and stock are both positive, and the title marker
     * only when similar goods exist. Example: a match with stock 0 and two similar goods gives
     * [title, g1, g2]; a valid match with no similar goods gives [match].
     */
    public List<Object> getdataList() {
        List<Object> list = new ArrayList<>();
        if (matchGoods != null && matchGoods.getGoodsId() > 0 && matchGoods.getStock() > 0) {
            list.add(this.matchGoods);
        }
        if (!getSimilarGoodsList().isEmpty()) {
            list.add(new ScanGoodsTitleBean());
            list.addAll(getSimilarGoodsList());
        }
        return list;
    }

    public void setMatchGoods(RecommendGoods matchGoods) {
        this.matchGoods = matchGoods;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setSimilarGoodsList(List<RecommendGoods> similarGoodsList) {
        this.similarGoodsList = similarGoodsList;
    }
}
