/*
 * Orders members for the adapter's sections. sortType 0 compares sortName ignoring case, and 1, 3
 * and 2 compare lastActiveTime, joinTime and contribution. Any other sortType makes every pair
 * equal, which leaves a stable sort's order unchanged.
 */
package com.tencent.mobileqq.activity;

import java.util.Comparator;

public class TroopMemberListActivity$MyComparator implements Comparator {
    int sortType;
    boolean descending;

    public TroopMemberListActivity$MyComparator(int sortType, boolean descending) {
        super();
        this.sortType = -1;
        this.descending = false;
        this.sortType = sortType;
        this.descending = descending;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareMembers(((TroopMemberListActivity$ATroopMember)lhs), ((TroopMemberListActivity$ATroopMember)rhs));
    }

    public int compareMembers(TroopMemberListActivity$ATroopMember tm1, TroopMemberListActivity$ATroopMember tm2) {
        int result = 0;
        if(this.sortType == 0) {
            result = tm1.sortName.compareToIgnoreCase(tm2.sortName);
        }
        else if(this.sortType == 1) {
            if(tm1.lastActiveTime == tm2.lastActiveTime) {
                result = 0;
            }
            else if(tm1.lastActiveTime > tm2.lastActiveTime) {
                result = this.descending ? -1 : 1;
            }
            else {
                result = !this.descending ? -1 : 1;
            }
        }
        else if (this.sortType == 3) {
            if (tm1.joinTime == tm2.joinTime) {
                result = 0;
            } else if (tm1.joinTime > tm2.joinTime) {
                result = this.descending ? -1 : 1;
            } else {
                result = !this.descending ? -1 : 1;
            }
        }
        else if(this.sortType == 2) {
            if(tm1.contribution == tm2.contribution) {
                result = 0;
            }
            else if(tm1.contribution > tm2.contribution) {
                result = this.descending ? -1 : 1;
            }
            else {
                result = !this.descending ? -1 : 1;
            }
        }


        return result;
    }
}
