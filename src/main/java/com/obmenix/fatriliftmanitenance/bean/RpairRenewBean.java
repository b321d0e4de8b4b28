/*
 * Public-field holder for elevator, building, order and status values plus a list of
 * AccessoryApply entries; it has no methods and is neither Parcelable nor Serializable.
 */
package com.obmenix.fatriliftmanitenance.bean;

import java.util.List;

public class RpairRenewBean {

        public String brandName;
        public String buildingName;
        public String communityName;
        public String createdDtm;
        public int deleteFlag;
        public int dispatchType;
        public int elevatorId;
        public String elevatorName;
        public int fixOrderId;
        public String floorMax;
        public String lastDtm;
        public int lastUserId;
        public int maintainOrderId;
        public String maintainerName;
        public String orderNo;
        public String productionDate;
        public String roomName;
        public int statCount;
        public int statDistance;
        public int statusCode;
        public String typeName;
        public String usageType;
        /**
         * Nothing in this class initializes the list, so it is null until assigned.
         */
        public List<AccessoryApply> accessoryApplyList;




    /**
     * Here accessoryId and applyId are ints and fee and manhour are strings, while
     * ProblemCheckBean keeps accessoryId and applyId as strings, so copying values between the two
     * needs explicit conversion.
     */
    public static class AccessoryApply {

            public int accessoryId;
            public String accessoryName;
            public int applyFixType;
            public int applyId;
            public int approvalStatus;
            public String approvalTime;
            public int approverId;
            public String approverName;
            public String comments;
            public String createdDtm;
            public int deleteFlag;
            public int elevatorId;
            public String fee;
            public int fixOrderId;
            public String lastDtm;
            public int lastUserId;
            public String livePicture;
            public String manhour;
            public String preFixTime;
            public String processedPicture;

    }
}
