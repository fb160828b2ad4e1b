package com.daltaren.entity;

/**
 * One question of the picture-word quiz: the picture's drawable id, the word and a tip.
 */
public class KTCCModel {

    private final int res;
    private final String word;
    private final String tips;

    public KTCCModel(int res, String word, String tips) {
        this.res = res;
        this.word = word;
        this.tips = tips;
    }

    public int getRes() {
        return res;
    }

    public String getWord() {
        return word;
    }

    public String getTips() {
        return tips;
    }
}
