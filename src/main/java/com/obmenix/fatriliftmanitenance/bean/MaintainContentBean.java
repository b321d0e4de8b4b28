/*
 * Carries the content of one maintenance order as nested plain objects that can be passed between
 * Android components in a Parcel. The outer bean holds two counters and a list of MaintainItem
 * groups. Each group holds ItemList check entries, and each entry holds PhotoUrlList file records.
 * At every level, writeToParcel writes the fields in a fixed order and the protected Parcel
 * constructor reads them back in that same order. Nested lists go out through writeTypedList and
 * are rebuilt by createTypedArrayList with the child type's CREATOR. No class here computes or
 * checks values; setters and public fields store whatever they are given.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaintainContentBean implements Parcelable {
  /**
   * totalNum : 29
   * finishNum : 29
   * maintainItem : [{"itemList":[{"itemName":"井道、轿顶、轿厢","isFinish":true,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[]},{"itemName":"走廊、对重","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"3","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"井底","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"2","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"曳引机","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"控制柜","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"电气","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":" ","fileType":"1","fileThumbnailUrl":""},{"fileUrl":" ","fileType":"1","fileThumbnailUrl":""},{"fileUrl":" ","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"机房","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"环境","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"蹲底","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"制动","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"运行","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"2","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"信号、召唤","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"开关门","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"底坑","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]}],"maintainItemType":"1"}]
   */

  public int totalNum;
  /**
   * totalNum and finishNum are set independently: nothing here derives either one from the other
   * or from the entries in maintainItem, so any consistency between them comes from whoever fills
   * the bean.
   */
  public int finishNum;
  /**
   * May be null. A null list is written by writeTypedList as a null marker, and
   * createTypedArrayList turns that marker back into null, so null survives a round trip through a
   * Parcel.
   */
  public List<MaintainItem> maintainItem;
  /**
   * Android uses this field to rebuild instances from a Parcel; createFromParcel hands the Parcel
   * to the protected constructor, so that constructor defines the read order.
   */
  public static final Creator<MaintainContentBean> CREATOR = new Creator<MaintainContentBean>() {
    @Override
    public MaintainContentBean createFromParcel(Parcel in) {
      return new MaintainContentBean(in);
    }

    @Override
    public MaintainContentBean[] newArray(int size) {
      return new MaintainContentBean[size];
    }
  };

  public MaintainContentBean() {
  }

  /**
   * Reads totalNum, then finishNum, then the item list, which is the order writeToParcel writes
   * them. Reordering either method alone would put the counters into the wrong fields and misread
   * the list.
   */
  protected MaintainContentBean(Parcel in) {
    totalNum = in.readInt();
    finishNum = in.readInt();
    // createTypedArrayList reads the element count that writeTypedList stored and calls
    // MaintainItem.CREATOR once per element, so each child reads its own fields in its own order.
    maintainItem = in.createTypedArrayList(MaintainItem.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(totalNum);
    dest.writeInt(finishNum);
    // Delegates each element to MaintainItem.writeToParcel, which writes the element's own nested
    // lists in turn.
    dest.writeTypedList(maintainItem);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor or other special object; the bean carries
    // only ints, strings and lists of beans.
    return 0;
  }

  public int getTotalNum() {
    return totalNum;
  }

  public void setTotalNum(int totalNum) {
    this.totalNum = totalNum;
  }

  public int getFinishNum() {
    return finishNum;
  }

  public void setFinishNum(int finishNum) {
    this.finishNum = finishNum;
  }

  /**
   * Returns the stored list itself rather than a copy, so adding to or removing from it changes
   * this bean.
   */
  public List<MaintainItem> getMaintainItem() {
    return maintainItem;
  }

  public void setMaintainItem(List<MaintainItem> maintainItem) {
    this.maintainItem = maintainItem;
  }

  /**
   * One group of check entries that share a maintainItemType code. It is parceled as its entry
   * list followed by the type string.
   */
  public static class MaintainItem implements Parcelable{
    /**
     * itemList : [{"itemName":"井道、轿顶、轿厢","isFinish":true,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[]},{"itemName":"走廊、对重","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"3","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"井底","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"2","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"曳引机","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"控制柜","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"电气","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":" ","fileType":"1","fileThumbnailUrl":""},{"fileUrl":" ","fileType":"1","fileThumbnailUrl":""},{"fileUrl":" ","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"机房","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"环境","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"蹲底","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"制动","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"运行","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"2","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"信号、召唤","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"开关门","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]},{"itemName":"底坑","isFinish":false,"mandatoryPhoto":true,"remark":"","requiredPhotoNum":3,"photoUrlList":[{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""},{"fileUrl":"","fileType":"1","fileThumbnailUrl":""}]}]
     * maintainItemType : 1
     */
    /**
     * 工单相关检查项
     */
    public List<ItemList> itemList;
    /**
     * 维保项类型 1：常规维保 2：按需维修 3：特殊天气 4：故障预警
     */
    public String maintainItemType;

    /**
     * Reads the entry list before the type string, matching the order in writeToParcel below;
     * swapping them would misread both values.
     */
    protected MaintainItem(Parcel in) {
      itemList = in.createTypedArrayList(ItemList.CREATOR);
      maintainItemType = in.readString();
    }

    public static final Creator<MaintainItem> CREATOR = new Creator<MaintainItem>() {
      @Override
      public MaintainItem createFromParcel(Parcel in) {
        return new MaintainItem(in);
      }

      @Override
      public MaintainItem[] newArray(int size) {
        return new MaintainItem[size];
      }
    };

    /**
     * Leaves itemList and maintainItemType null until they are set, for callers that build groups
     * in code instead of unparcelling them.
     */
    public MaintainItem() {
    }

    public List<ItemList> getItemList() {
      return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
      this.itemList = itemList;
    }

    public String getMaintainItemType() {
      return maintainItemType;
    }

    public void setMaintainItemType(String maintainItemType) {
      this.maintainItemType = maintainItemType;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The list is written first so that the constructor above reads it first; a null itemList is
      // written as a null marker and comes back as null.
      dest.writeTypedList(itemList);
      dest.writeString(maintainItemType);
    }
  }

  /**
   * One check entry: its name, whether it is done, whether photos are mandatory, a remark, the
   * required photo count, and the files attached so far.
   */
  public static class ItemList implements Parcelable{
    /**
     * itemName : 井道、轿顶、轿厢
     * isFinish : true
     * mandatoryPhoto : true
     * remark :
     * requiredPhotoNum : 3
     * photoUrlList : []
     */
    /**
     * 检查项项目名
     */
    public String itemName;
    /**
     * The getter isFinish() and the setter setFinish() read and write this field. It is parceled
     * as a single byte.
     */
    public boolean isFinish;
    /**
     * 是否必须上传照片
     */
    private boolean mandatoryPhoto;
    /**
     * 备注
     */
    public String remark;
    /**
     * 要求上传照片数量
     */
    public int requiredPhotoNum;
    public List<PhotoUrlList> photoUrlList;

    /**
     * The read order is name, finished flag, mandatory-photo flag, remark, photo count, then the
     * file list. This must stay identical to writeToParcel.
     */
    protected ItemList(Parcel in) {
      itemName = in.readString();
      // Any nonzero byte reads back as true. writeToParcel only writes 1 or 0, so true becomes 1
      // and comes back as true.
      isFinish = in.readByte() != 0;
      mandatoryPhoto = in.readByte() != 0;
      remark = in.readString();
      requiredPhotoNum = in.readInt();
      photoUrlList = in.createTypedArrayList(PhotoUrlList.CREATOR);
    }

    public static final Creator<ItemList> CREATOR = new Creator<ItemList>() {
      @Override
      public ItemList createFromParcel(Parcel in) {
        return new ItemList(in);
      }

      @Override
      public ItemList[] newArray(int size) {
        return new ItemList[size];
      }
    };

    public ItemList() {
    }

    public String getItemName() {
      return itemName;
    }

    public void setItemName(String itemName) {
      this.itemName = itemName;
    }

    public boolean isFinish() {
      return isFinish;
    }

    public void setFinish(boolean finish) {
      isFinish = finish;
    }

    public boolean isMandatoryPhoto() {
      return mandatoryPhoto;
    }

    public void setMandatoryPhoto(boolean mandatoryPhoto) {
      this.mandatoryPhoto = mandatoryPhoto;
    }

    public String getRemark() {
      return remark;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    /**
     * The value is returned exactly as stored; nothing here compares it with the size of
     * photoUrlList.
     */
    public int getRequiredPhotoNum() {
      return requiredPhotoNum;
    }

    public void setRequiredPhotoNum(int requiredPhotoNum) {
      this.requiredPhotoNum = requiredPhotoNum;
    }

    public List<PhotoUrlList> getPhotoUrlList() {
      return photoUrlList;
    }

    public void setPhotoUrlList(List<PhotoUrlList> photoUrlList) {
      this.photoUrlList = photoUrlList;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(itemName);
      // Booleans are written as bytes, true as 1 and false as 0, because the constructor reads
      // them with readByte.
      dest.writeByte((byte) (isFinish ? 1 : 0));
      dest.writeByte((byte) (mandatoryPhoto ? 1 : 0));
      dest.writeString(remark);
      dest.writeInt(requiredPhotoNum);
      // Written last so that the constructor reads the list after the photo count.
      dest.writeTypedList(photoUrlList);
    }
  }

  /**
   * One file attached to a check entry: its address, a type code and a thumbnail address.
   */
  public static class PhotoUrlList implements Parcelable{
    /**
     * fileUrl :
     * fileType : 1
     * fileThumbnailUrl :
     */
    /**
     * 文件地址(url)
     */
    public String fileUrl;
    /**
     * 文件类型(整型，1:图片,2:视频,3:音频)
     */
    public int fileType;
    /**
     * 文件缩略图地址(url)
     */
    public String fileThumbnailUrl;

    /**
     * Reads the address, the int type code, then the thumbnail address, matching writeToParcel
     * below.
     */
    protected PhotoUrlList(Parcel in) {
      fileUrl = in.readString();
      fileType = in.readInt();
      fileThumbnailUrl = in.readString();
    }

    public static final Creator<PhotoUrlList> CREATOR = new Creator<PhotoUrlList>() {
      @Override
      public PhotoUrlList createFromParcel(Parcel in) {
        return new PhotoUrlList(in);
      }

      @Override
      public PhotoUrlList[] newArray(int size) {
        return new PhotoUrlList[size];
      }
    };

    public PhotoUrlList() {
    }

    /**
     * Fills all three fields at once, for callers that create a file record from values they
     * already have.
     */
    public PhotoUrlList(String fileUrl, int fileType, String fileThumbnailUrl) {
      this.fileUrl = fileUrl;
      this.fileType = fileType;
      this.fileThumbnailUrl = fileThumbnailUrl;
    }

    public String getFileUrl() {
      return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
      this.fileUrl = fileUrl;
    }

    public int getFileType() {
      return fileType;
    }

    public void setFileType(int fileType) {
      this.fileType = fileType;
    }

    public String getFileThumbnailUrl() {
      return fileThumbnailUrl;
    }

    public void setFileThumbnailUrl(String fileThumbnailUrl) {
      this.fileThumbnailUrl = fileThumbnailUrl;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The order is the address string, the type code as an int, then the thumbnail string; the
      // constructor above reads these three back in the same sequence.
      dest.writeString(fileUrl);
      dest.writeInt(fileType);
      dest.writeString(fileThumbnailUrl);
    }
  }
}
