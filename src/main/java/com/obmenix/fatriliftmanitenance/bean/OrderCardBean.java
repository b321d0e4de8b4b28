/*
 * Holds the data for one order card about an elevator. This covers its community, building and
 * coordinates, the last maintainer and date, run counts, and the ids, type and status codes of the
 * linked maintenance, fix and order records. The card passes through a Parcel. Because many fields
 * are boxed and may be null, writeToParcel and the Parcel constructor share two encodings. Long
 * and Integer fields are preceded by a presence byte. Short fields are widened to int, with
 * Integer.MAX_VALUE standing for null. Both methods walk the fields in the same order, which
 * differs from declaration order.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCardBean implements Parcelable{
  private String communityName;
  private String buildingName;
  /**
   * Boxed so that it can be null. In a Parcel it is a presence byte followed by a long only when
   * present.
   */
  private Long elevatorId;
  private String elevatorName;
  //经度
  private String longitude;
  //纬度
  private String latitude;
  /* 电梯上次维保者 */
  private String lastMaintainer;
  /* 距离上次维保的时间 */
  private String sinceLastMaintainDays;
  /* 上次维保内容 */
  private String maintainContent;
  /* 累计运行（次） */
  private Integer runTotal;
  /* 估算运行（次） */
  private Integer runDistance;
  /* 上次维保时间 */
  private String maintainDate;
  /**
   * Declared here but written and read last in the Parcel, after orderStatus.
   */
  private String orderCreatedDtm;
  /* 维保状态 */
  private String maintainStatus;
  /**
   * fixOrderId, maintainId and orderId are each nullable. Each is parceled with the same
   * presence-byte scheme as elevatorId.
   */
  private Long fixOrderId;
  private Long maintainId;
  private Long orderId;
  /**
   * orderType, orderStatus and fixOrderStatusCode are Short and may be null. They are parceled as
   * ints instead of with a presence byte.
   */
  private Short orderType;
  //工单状态
  private Short orderStatus;
  private Short fixOrderStatusCode;

  public String getCommunityName() {
    return communityName;
  }

  public void setCommunityName(String communityName) {
    this.communityName = communityName;
  }

  public String getBuildingName() {
    return buildingName;
  }

  public void setBuildingName(String buildingName) {
    this.buildingName = buildingName;
  }

  public Long getElevatorId() {
    return elevatorId;
  }

  public void setElevatorId(Long elevatorId) {
    this.elevatorId = elevatorId;
  }

  public String getElevatorName() {
    return elevatorName;
  }

  public void setElevatorName(String elevatorName) {
    this.elevatorName = elevatorName;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public String getLastMaintainer() {
    return lastMaintainer;
  }

  public void setLastMaintainer(String lastMaintainer) {
    this.lastMaintainer = lastMaintainer;
  }

  public String getSinceLastMaintainDays() {
    return sinceLastMaintainDays;
  }

  public void setSinceLastMaintainDays(String sinceLastMaintainDays) {
    this.sinceLastMaintainDays = sinceLastMaintainDays;
  }

  public Integer getRunTotal() {
    return runTotal;
  }

  public void setRunTotal(Integer runTotal) {
    this.runTotal = runTotal;
  }

  public Integer getRunDistance() {
    return runDistance;
  }

  public void setRunDistance(Integer runDistance) {
    this.runDistance = runDistance;
  }

  public String getMaintainDate() {
    return maintainDate;
  }

  public void setMaintainDate(String maintainDate) {
    this.maintainDate = maintainDate;
  }

  public Long getMaintainId() {
    return maintainId;
  }

  public void setMaintainId(Long maintainId) {
    this.maintainId = maintainId;
  }

  public String getMaintainContent() {
    return maintainContent;
  }

  public void setMaintainContent(String maintainContent) {
    this.maintainContent = maintainContent;
  }

  public String getMaintainStatus() {
    return maintainStatus;
  }

  public void setMaintainStatus(String maintainStatus) {
    this.maintainStatus = maintainStatus;
  }

  public Long getFixOrderId() {
    return fixOrderId;
  }

  public void setFixOrderId(Long fixOrderId) {
    this.fixOrderId = fixOrderId;
  }

  public Short getFixOrderStatusCode() {
    return fixOrderStatusCode;
  }

  public void setFixOrderStatusCode(Short fixOrderStatusCode) {
    this.fixOrderStatusCode = fixOrderStatusCode;
  }

  public Long getOrderId() {
    return orderId;
  }

  public void setOrderId(Long orderId) {
    this.orderId = orderId;
  }

  public Short getOrderType() {
    return orderType;
  }

  public void setOrderType(Short orderType) {
    this.orderType = orderType;
  }

  public Short getOrderStatus() {
    return orderStatus;
  }

  public void setOrderStatus(Short orderStatus) {
    this.orderStatus = orderStatus;
  }

  public String getOrderCreatedDtm() {
    return orderCreatedDtm;
  }

  public void setOrderCreatedDtm(String orderCreatedDtm) {
    this.orderCreatedDtm = orderCreatedDtm;
  }

  /**
   * Includes every field except maintainStatus and fixOrderStatusCode. A null boxed number or
   * string prints as null.
   */
  @Override
  public String toString() {
    return "OrderCardBean{" +
            "communityName='" + communityName + '\'' +
            ", buildingName='" + buildingName + '\'' +
            ", elevatorId=" + elevatorId +
            ", elevatorName='" + elevatorName + '\'' +
            ", longitude='" + longitude + '\'' +
            ", latitude='" + latitude + '\'' +
            ", lastMaintainer='" + lastMaintainer + '\'' +
            ", sinceLastMaintainDays='" + sinceLastMaintainDays + '\'' +
            ", maintainContent='" + maintainContent + '\'' +
            ", runTotal=" + runTotal +
            ", runDistance=" + runDistance +
            ", maintainDate='" + maintainDate + '\'' +
            ", orderCreatedDtm='" + orderCreatedDtm + '\'' +
            ", fixOrderId=" + fixOrderId +
            ", maintainId=" + maintainId +
            ", orderId=" + orderId +
            ", orderType=" + orderType +
            ", orderStatus=" + orderStatus +
            '}';
  }

  /**
   * Reads fields in the same sequence that writeToParcel writes them. That sequence moves
   * maintainId up next to maintainDate and puts orderCreatedDtm at the end.
   */
  protected OrderCardBean(Parcel in) {
    communityName = in.readString();
    buildingName = in.readString();
    // A 0 byte means the writer found null and wrote no long, so no long is read. For example, a
    // card with elevatorId 42 is written as byte 1 then 42 and read back as 42, while a null
    // elevatorId is written as byte 0 alone.
    if (in.readByte() == 0) {
      elevatorId = null;
    } else {
      elevatorId = in.readLong();
    }
    elevatorName = in.readString();
    longitude = in.readString();
    latitude = in.readString();
    lastMaintainer = in.readString();
    sinceLastMaintainDays = in.readString();
    // runTotal and runDistance use the same presence byte, followed by an int rather than a long.
    if (in.readByte() == 0) {
      runTotal = null;
    } else {
      runTotal = in.readInt();
    }
    if (in.readByte() == 0) {
      runDistance = null;
    } else {
      runDistance = in.readInt();
    }
    maintainDate = in.readString();
    if (in.readByte() == 0) {
      maintainId = null;
    } else {
      maintainId = in.readLong();
    }
    maintainContent = in.readString();
    maintainStatus = in.readString();
    if (in.readByte() == 0) {
      fixOrderId = null;
    } else {
      fixOrderId = in.readLong();
    }
    // Integer.MAX_VALUE marks a null Short
    int fixOrderStatusCodeTmp = in.readInt();
    // A stored 5 differs from MAX_VALUE and becomes (short) 5. A stored MAX_VALUE becomes null, as
    // does any Short that was null when written.
    fixOrderStatusCode = fixOrderStatusCodeTmp != Integer.MAX_VALUE ? (short) fixOrderStatusCodeTmp : null;
    if (in.readByte() == 0) {
      orderId = null;
    } else {
      orderId = in.readLong();
    }
    int orderTypeTmp = in.readInt();
    // orderType and orderStatus are decoded the same way as fixOrderStatusCode, each from its own
    // int in write order.
    orderType = orderTypeTmp != Integer.MAX_VALUE ? (short) orderTypeTmp : null;
    int orderStatusTmp = in.readInt();
    orderStatus = orderStatusTmp != Integer.MAX_VALUE ? (short) orderStatusTmp : null;

    // Read last because writeToParcel writes it last.
    orderCreatedDtm = in.readString();
  }

  public static final Creator<OrderCardBean> CREATOR = new Creator<OrderCardBean>() {
    @Override
    public OrderCardBean createFromParcel(Parcel in) {
      return new OrderCardBean(in);
    }

    @Override
    public OrderCardBean[] newArray(int size) {
      return new OrderCardBean[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(communityName);
    dest.writeString(buildingName);
    // Null writes only the 0 marker. The constructor checks the marker before reading a long, so
    // both sides skip the value together.
    if (elevatorId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(elevatorId);
    }
    dest.writeString(elevatorName);
    dest.writeString(longitude);
    dest.writeString(latitude);
    dest.writeString(lastMaintainer);
    dest.writeString(sinceLastMaintainDays);
    if (runTotal == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(runTotal);
    }
    if (runDistance == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(runDistance);
    }
    dest.writeString(maintainDate);
    if (maintainId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(maintainId);
    }
    dest.writeString(maintainContent);
    dest.writeString(maintainStatus);
    if (fixOrderId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(fixOrderId);
    }
    // A Short always lies between -32768 and 32767, so Integer.MAX_VALUE can never be mistaken for
    // a real code. For example, -1 is written as -1 and null is written as 2147483647.
    dest.writeInt(fixOrderStatusCode != null ? (int) fixOrderStatusCode : Integer.MAX_VALUE);
    if (orderId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(orderId);
    }
    // orderType and orderStatus follow orderId here, in the same relative order that the
    // constructor reads them.
    dest.writeInt(orderType != null ? (int) orderType : Integer.MAX_VALUE);
    dest.writeInt(orderStatus != null ? (int) orderStatus : Integer.MAX_VALUE);
    // Written last; adding a field after it means adding the matching read after orderCreatedDtm
    // in the constructor.
    dest.writeString(orderCreatedDtm);
  }
}
