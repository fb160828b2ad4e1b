/*
 * Holds the state of one card as plain int fields with getters and setters. CGAdapter draws type 1
 * and 2 as distinct faces and any other type as the card back, and it shows a mark when check is
 * 1.
 */
package com.daltaren.entity;

public class ChuangGuanModel {

    private int type=0;
    private int  isDeath=0;
    /**
     * Stays -1 unless the three- or five-argument constructor supplies a value.
     */
    private int luckyNo=-1;
    private int isShow=0;
    private int check=0;

    /**
     * With this constructor, isShow and check keep their default of 0.
     */
    public ChuangGuanModel(int type, int isDeath) {
        this.type = type;
        this.isDeath=isDeath;
    }

    public ChuangGuanModel(int type, int isDeath, int luckyNo) {
        this.type = type;
        this.isDeath=isDeath;
        this.luckyNo=luckyNo;
    }

    public ChuangGuanModel(int type, int isDeath, int luckyNo, int isShow, int check) {
        this.type = type;
        this.isDeath=isDeath;
        this.luckyNo=luckyNo;
        this.isShow=isShow;
        this.check=check;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getLuckyNo() {
        return luckyNo;
    }

    public void setLuckyNo(int luckyNo) {
        this.luckyNo = luckyNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsDeath() {
        return isDeath;
    }

    public void setIsDeath(int isDeath) {
        this.isDeath = isDeath;
    }
}
