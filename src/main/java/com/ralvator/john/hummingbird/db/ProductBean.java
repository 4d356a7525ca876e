/*
 * Stores one product as a LitePal row. productid, name and indexPicUrl are each unique and
 * required. catIds is required but may repeat, and the rest are optional strings plus the int
 * picturedx. The five-argument constructor fills the identifying fields. catIds, indexPicUrl,
 * tipsUrl and localpath start null until their setters run.
 */
package com.ralvator.john.hummingbird.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ProductBean extends LitePalSupport {

    @Column(defaultValue = "", nullable = false, unique = true)
    private String productid;

    @Column(defaultValue = "", nullable = false, unique = true)
    private String name;

    private int picturedx;

    @Column(defaultValue = "", nullable = false, unique = false)
    private String catIds;

    /**
     * Unique, so two products cannot be stored with the same index picture URL.
     */
    @Column(defaultValue = "", nullable = false, unique = true)
    private String indexPicUrl;

    @Column(defaultValue = "")
    private String tipsUrl;

    @Column(defaultValue = "")
    private String brandName;

    @Column(defaultValue = "")
    private String catName;

    // 设备的固件资源本地路径
    @Column(defaultValue = "")
    private String localpath;

    /**
     * Sets picturedx explicitly, because an int field would otherwise start at 0.
     */
    public ProductBean() {
        this.picturedx = -1;

    }

    /**
     * catIds is declared non-nullable but stays null here, so it must be set before the object is
     * saved.
     */
    public ProductBean(String productid, String name, int picturedx, String brandName, String catName) {
        this.productid = productid;
        this.name = name;
        this.picturedx = picturedx;
        this.brandName = brandName;
        this.catName = catName;
    }

    public int getPicturedx() {
        return picturedx;
    }

    public void setPicturedx(int picturedx) {
        this.picturedx = picturedx;
    }

    public String getName() {
        return name;
    }



    /**
     * The accessor says ProductId while the field is productid. LitePal names the column after the
     * field.
     */
    public String getProductId() {
        return productid;
    }

    public void setProductId(String productid) {
        this.productid = productid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatIds() {
        return catIds;
    }

    public void setCatIds(String catIds) {
        this.catIds = catIds;
    }

    public String getIndexPicUrl() {
        return indexPicUrl;
    }

    public void setIndexPicUrl(String indexPicUrl) {
        this.indexPicUrl = indexPicUrl;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }
}
