/*
 * One page of accessories. total is a count kept apart from list and never checked against its
 * size. list holds Accessory entries, each with ids, type, dates, status and owning elevator.
 */
package com.obmenix.fatriliftmanitenance.bean;

import java.io.Serializable;
import java.util.List;

public class AccessoryBean implements Serializable {
    /**
     * Primitive long, so a missing total reads as 0 even when list has entries.
     */
    long total;

    /**
     * May be null if never set; the getter returns this same list, not a copy.
     */
    List<Accessory> list;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<Accessory> getList() {
        return list;
    }

    public void setList(List<Accessory> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each Accessory keeps a hidden reference to an enclosing
     * AccessoryBean and cannot be made without one. Serializing an Accessory also serializes that
     * outer object and its whole list.
     */
    public class Accessory implements Serializable {
        long accessoryId;
        String accessoryName;

        public long getAccessoryId() {
            return accessoryId;
        }

        public void setAccessoryId(long accessoryId) {
            this.accessoryId = accessoryId;
        }

        public String getAccessoryName() {
            return accessoryName;
        }

        public void setAccessoryName(String accessoryName) {
            this.accessoryName = accessoryName;
        }

        public String getAccessoryType() {
            return accessoryType;
        }

        public void setAccessoryType(String accessoryType) {
            this.accessoryType = accessoryType;
        }

        public String getInstallationDate() {
            return installationDate;
        }

        public void setInstallationDate(String installationDate) {
            this.installationDate = installationDate;
        }

        public String getTerminateDate() {
            return terminateDate;
        }

        public void setTerminateDate(String terminateDate) {
            this.terminateDate = terminateDate;
        }

        public long getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(long statusCode) {
            this.statusCode = statusCode;
        }

        public long getElevatorId() {
            return elevatorId;
        }

        public void setElevatorId(long elevatorId) {
            this.elevatorId = elevatorId;
        }

        public String getPreFixTime() {
            return preFixTime;
        }

        public void setPreFixTime(String preFixTime) {
            this.preFixTime = preFixTime;
        }

        public long getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(long deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getCreatedDtm() {
            return createdDtm;
        }

        public void setCreatedDtm(String createdDtm) {
            this.createdDtm = createdDtm;
        }

        public long getLastUserId() {
            return lastUserId;
        }

        public void setLastUserId(long lastUserId) {
            this.lastUserId = lastUserId;
        }

        String accessoryType;
        String installationDate;
        String terminateDate;
        /**
         * Primitive long, so an absent status reads as 0.
         */
        long statusCode;
        long elevatorId;
        /**
         * Kept as text; dates are not parsed or compared in this class.
         */
        String preFixTime;
        long deleteFlag;
        String createdDtm;
        long lastUserId;
    }
}
