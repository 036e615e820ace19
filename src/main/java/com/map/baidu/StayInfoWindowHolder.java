/*
 * Three text views, named only by their position, with no logic.
 */
package com.map.baidu;

import android.widget.TextView;

/**
 * 停留点弹窗的视图，保存在布局的 tag 中
 */
public class StayInfoWindowHolder {
    public TextView tv_item1;
    public TextView tv_item2;
    public TextView tv_item3;
}
