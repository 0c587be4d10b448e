/*
 * Listener contract for a SwipeLayout. Each method receives the layout; onUpdate also gets left
 * and top offsets, and onHandRelease gets x and y velocities.
 */
package com.eldezo.youwenedu.view;

public interface SwipeInterface {


    public  void onStartOpen(SwipeLayout layout); //开始打开方法
    public  void onOpen(SwipeLayout layout);  //打开方法
    public void onStartClose(SwipeLayout layout);  //开始关闭方法
    public  void  onClose(SwipeLayout layout); //关闭方法
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);
    public void  onHandRelease(SwipeLayout layout, float xvel, float yvel);

}
