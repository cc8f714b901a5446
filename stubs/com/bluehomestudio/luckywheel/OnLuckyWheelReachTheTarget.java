// Small working replacement of the LuckyWheel library (com.bluehomestudio.luckywheel), which no
// reachable registry serves: the listener told when the wheel has stopped on its target item.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget();
}
