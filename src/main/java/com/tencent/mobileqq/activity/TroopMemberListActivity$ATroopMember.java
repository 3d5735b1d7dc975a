/*
 * Holds one group member's display and sorting data as public fields that the member list adapter
 * reads, groups and sorts. Most string fields start as "" and the setters replace null with "", so
 * readers need no null checks. uin and tag have no default and can be null.
 */
package com.tencent.mobileqq.activity;

public class TroopMemberListActivity$ATroopMember {
    public String cardName = "";
    // 在表中的字母排序名
    public String sortName = "";
    public int age;
    public String area = "";
    public String remark = "";

    /**
     * timeGroup, joinTimeGroup and moneyGroup cache the section label last chosen for this member.
     * The adapter recomputes a label only while the field is empty, so clear it when the time or
     * contribution behind it changes.
     */
    public String timeGroup = "";
    public String joinTimeGroup = "";
    public String distance = "";
    public String tag;
    public long joinTime;
    public String title = "";
    public String job = "";
    public String signature = "";

    public String phone = "";

    public String email = "";

    public String school = "";

    public String company = "";

    public String hometown = "";

    public String birthplace = "";

    public String industry = "";

    public String hobby = "";

    /**
     * -100 marks an unknown contribution. The contribution sort fetches a value only while the
     * field is -100, and it files members still at -100 under the last label.
     */
    public double contribution = -100;
    public String moneyGroup = "";

    public short level;
    /**
     * Seconds since the epoch, like joinTime; the adapter multiplies both by 1000 before giving
     * them to Calendar.
     */
    public long lastActiveTime;
    public int score;
    public long credit;
    public String uin;
    public boolean isMuted;
    public boolean isSpecial;

    public int rankIndex;

    public void setRemark(String str) {
        remark = str == null ? "" : str;
    }

    public void setSignature(String signature) {
        this.signature = signature == null ? "" : signature;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setSchool(String school) {
        this.school = school == null ? "" : school;
    }

    public void setCompany(String company) {
        this.company = company == null ? "" : company;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown == null ? "" : hometown;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace == null ? "" : birthplace;
    }

    public void setIndustry(String industry) {
        this.industry = industry == null ? "" : industry;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby == null ? "" : hobby;
    }

    public long role;
    public boolean isPlaceholder;
}
