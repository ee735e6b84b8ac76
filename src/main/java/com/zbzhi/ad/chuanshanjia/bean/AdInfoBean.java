/*
 * Holds one entry of an ad space's list. Every field is public and is set through its setter or
 * directly, with no checks and no defaults beyond Java's null and 0. The ad loader reads codeId
 * and comeId to choose the network and the code to request, and carries the other fields
 * unchanged.
 */
package main.java.com.zbzhi.ad.chuanshanjia.bean;

/**
 * One ad of an ad space, as the backend's ad list gives it: the network (comeId), its code id and
 * the fields the ad reports carry.
 */
public class AdInfoBean {
    public String showType;
    /**
     * Sent as the code id of the ad request to whichever network comeId picks.
     */
    public String codeId;
    public long adId;
    public int spaceId;
    /**
     * Compared as text with the loader's source names, "MANIS" or "GDT"; the loader skips an entry
     * with any other value, including null, which it reads as "null".
     */
    public String comeId;
    public int imageSizeX;
    public int imageSizeY;
    public String renderType;
    public String adName;
    public String ownId;
    public String adSpacename;
    public String uniquenessStr;
    /**
     * Has a getter but no setter, so it is set only through the public field.
     */
    public String taskCode;
    public String uuId;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public String getComeId() {
        return comeId;
    }

    public void setComeId(String comeId) {
        this.comeId = comeId;
    }

    public void setImageSizeX(int imageSizeX) {
        this.imageSizeX = imageSizeX;
    }

    public void setImageSizeY(int imageSizeY) {
        this.imageSizeY = imageSizeY;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public String getAdSpacename() {
        return adSpacename;
    }

    public void setAdSpacename(String adSpacename) {
        this.adSpacename = adSpacename;
    }

    public String getUniquenessStr() {
        return uniquenessStr;
    }

    public void setUniquenessStr(String uniquenessStr) {
        this.uniquenessStr = uniquenessStr;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getUuId() {
        return uuId;
    }
}
