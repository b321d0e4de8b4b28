/*
 * Holds one checked part or reported problem with its cost, work hours, images, approval state and
 * a list of progress steps, and flattens all of it into an Android Parcel so it can be carried in
 * Intents or Bundles. writeToParcel and the Parcel constructor must visit the fields in exactly
 * the same order and with the same types, because a Parcel carries no field names. CREATOR calls
 * that constructor when Android unparcels an instance. The nested ProblemProgress type is
 * parcelled the same way and travels inside the outer parcel as a typed list.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProblemCheckBean implements Parcelable{
    private String checkName;//部件名称
    private String lastTime;//上次保养时间
    /**
     * life is declared here but is the last value written to and read from the parcel, so moving
     * it in the class does not change the parcel order; only the two parcel methods define that
     * order.
     */
    private float life;

    private List<String> imges;
    private int type;
    private String cost;
    private String workHours;
    private String accessoryId;
    private String comments;
    private int status;//0-待审批，1-驳回，2-已批复
    private String approvalTime;
    private String approverName;
    private String applyId;
    /**
     * A null list stays null across a parcel round trip: writeTypedList writes a -1 length and
     * createTypedArrayList turns that back into null.
     */
    private List<ProblemProgress> problemProgressList;
    private String preFixTime;


    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }


    public String getAccessoryId() {
        return accessoryId;
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ProblemProgress> getProblemProgressList() {
        return problemProgressList;
    }

    public void setProblemProgressList(List<ProblemProgress> problemProgressList) {
        this.problemProgressList = problemProgressList;
    }

    public String getPreFixTime() {
        return preFixTime;
    }

    public void setPreFixTime(String preFixTime) {
        this.preFixTime = preFixTime;
    }

    public List<String> getImges() {
        return imges;
    }

    public void setImges(List<String> imges) {
        this.imges = imges;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getWorkHours() {
        return workHours;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String details) {
        this.comments = details;
    }



    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public float getLife() {
        return life;
    }

    public void setLife(float life) {
        this.life = life;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is checkName, lastTime, imges, type, cost, workHours, accessoryId,
        // comments, status, approvalTime, applyId, approverName, problemProgressList, preFixTime,
        // life. Adding or moving a field means changing this method and the Parcel constructor
        // together, otherwise every later read shifts and picks up the wrong value.
        dest.writeString(this.checkName);
        dest.writeString(this.lastTime);
        dest.writeStringList(this.imges);
        dest.writeInt(this.type);
        dest.writeString(this.cost);
        dest.writeString(this.workHours);
        dest.writeString(this.accessoryId);
        dest.writeString(this.comments);
        dest.writeInt(this.status);
        dest.writeString(this.approvalTime);
        // applyId goes before approverName here, unlike the getter order above, and the
        // constructor reads them in this same order.
        dest.writeString(this.applyId);
        dest.writeString(this.approverName);
        // Each ProblemProgress is written through its own writeToParcel, and reading it back needs
        // ProblemProgress.CREATOR.
        dest.writeTypedList(this.problemProgressList);
        dest.writeString(this.preFixTime);
        dest.writeFloat(this.life);
    }

    /**
     * Lets an instance be built by hand and filled through the setters; every field starts at null
     * or zero.
     */
    public ProblemCheckBean() {
    }

   /**
    * One progress entry with public fields and its own parcel format: an int followed by three
    * strings, read back in the same order by the protected constructor.
    */
   public static class ProblemProgress implements Parcelable{
        public int pepole;
        public String time;
        public String title;
        public String content;


       @Override
       public int describeContents() {
           return 0;
       }

       @Override
       public void writeToParcel(Parcel dest, int flags) {
           dest.writeInt(this.pepole);
           dest.writeString(this.time);
           dest.writeString(this.title);
           dest.writeString(this.content);
       }

       public ProblemProgress() {
       }

       protected ProblemProgress(Parcel in) {
           this.pepole = in.readInt();
           this.time = in.readString();
           this.title = in.readString();
           this.content = in.readString();
       }

       /**
        * The outer Parcel constructor passes this to createTypedArrayList to rebuild each entry of
        * problemProgressList.
        */
       public static final Creator<ProblemProgress> CREATOR = new Creator<ProblemProgress>() {
           @Override
           public ProblemProgress createFromParcel(Parcel source) {
               return new ProblemProgress(source);
           }

           @Override
           public ProblemProgress[] newArray(int size) {
               return new ProblemProgress[size];
           }
       };
    }

    /**
     * Mirrors writeToParcel step for step, ending with life read as a float; a type mismatch, such
     * as reading life with readInt, would also put every later value out of step.
     */
    protected ProblemCheckBean(Parcel in) {
        this.checkName = in.readString();
        this.lastTime = in.readString();
        this.imges = in.createStringArrayList();
        this.type = in.readInt();
        this.cost = in.readString();
        this.workHours = in.readString();
        this.accessoryId = in.readString();
        this.comments = in.readString();
        this.status = in.readInt();
        this.approvalTime = in.readString();
        this.applyId = in.readString();
        this.approverName = in.readString();
        this.problemProgressList = in.createTypedArrayList(ProblemProgress.CREATOR);
        this.preFixTime = in.readString();
        this.life = in.readFloat();
    }

    /**
     * Android finds this static field by name when it unparcels a ProblemCheckBean, and newArray
     * supports parcelled arrays of the type.
     */
    public static final Parcelable.Creator<ProblemCheckBean> CREATOR = new Parcelable.Creator<ProblemCheckBean>() {
        @Override
        public ProblemCheckBean createFromParcel(Parcel source) {
            return new ProblemCheckBean(source);
        }

        @Override
        public ProblemCheckBean[] newArray(int size) {
            return new ProblemCheckBean[size];
        }
    };


    @Override
    public String toString() {
        return "ProblemCheckBean{" +
                "checkName='" + checkName + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", imges=" + imges +
                ", type=" + type +
                ", cost='" + cost + '\'' +
                ", workHours='" + workHours + '\'' +
                ", accessoryId='" + accessoryId + '\'' +
                ", comments='" + comments + '\'' +
                ", status=" + status +
                ", approvalTime='" + approvalTime + '\'' +
                ", applyId='" + applyId + '\'' +
                ", approverName='" + approverName + '\'' +
                ", preFixTime='" + preFixTime + '\'' +
                ", life=" + life +
                ", problemProgressList=" + problemProgressList +
                '}';
    }
}
