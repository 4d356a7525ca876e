/*
 * Keeps two bounded sliding windows of angle samples, horizontal (queue) and vertical
 * (pitchQuene), and classifies recent motion in each as increasing, decreasing, correcting or
 * undecided. Callers feed samples with enqueue and enqueuePitch, which drop changes under 2 and
 * evict the oldest sample once maxSize is reached, then ask getDirectByEarStep or getPitchDirect
 * for a direction code. The direction methods count rising and falling steps between neighbouring
 * samples and, for an undecided or correcting result, check the other axis for a spread over 15
 * that overrides the answer. Codes are 1 increase, -1 decrease, 2 correction, 0 undecided and 3
 * too few samples.
 */
package com.ralvator.sciencemirror.dots;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

public class FixedSizeQueue {

    private String TAG = "FixedSizeQueue";
    private LinkedList<Integer> queue;
    private LinkedList<Integer> pitchQuene;
    /**
     * maxSize bounds both lists and sets every threshold: with 10, a direction needs at least 9
     * samples, 8 matching steps to succeed and 4 steps for the weaker outcomes.
     */
    private int maxSize;

    public FixedSizeQueue(int maxSize) {
        this.queue = new LinkedList<>();
        this.pitchQuene = new LinkedList<>();
        this.maxSize = maxSize;
    }


    // 向队列添加元素
    public int enqueuePitch(Integer item) {

        // As in enqueue, the 2-unit filter starts once two samples are held, but pitch is not
        // wrapped at 360: tail 10 with item 11 returns 0 and stores nothing, while 10 with 12 is
        // stored and returns 1.
        if (pitchQuene.size() > 1) {
            int tail = pitchQuene.getLast();
            int lastIntervel = Math.abs(tail - item);
            if (lastIntervel < 2) {
                return 0;
            }
        }
        // Size never exceeds maxSize, because the oldest sample is removed before the add once the
        // list is full.
        if (pitchQuene.size() == maxSize) {
            pitchQuene.poll(); // 移除最早添加的元素
        }
        pitchQuene.offer(item); // 向队列尾部添加元素

        return 1;
    }

    public void clearPitchData() {
        Log.e(TAG, "清除竖向队列数据");
        pitchQuene.clear();
    }

    /**
     * earOritation 1 expects falling pitch and 2 rising pitch; any other value returns 0 once
     * enough samples are held.
     */
    public int getPitchDirect(int earOritation) {


        Iterator<Integer> iterator = pitchQuene.iterator();


        int pos = 3;


        int temp = 0;
        int increaseCount = 0;//递增次数
        int decreaseCount = 0;//递减


        // Returns 3 until at least maxSize - 1 pitch samples are held.
        if (pitchQuene.size() < maxSize - 1) {
            pos = 3;//数据未满

        } else {

            switch (earOritation) {

                case 1://递减
                    // 361 is above any degree value and marks that no previous sample has been
                    // read, so the first element only seeds temp.
                    temp = 361;
                    while (iterator.hasNext()) {
                        int itTemp = iterator.next();

                        if (temp != 361) {
                            int mTemp = itTemp - temp;


                            // Equal neighbours count toward neither total in this case.
                            if (mTemp < 0) {
                                decreaseCount++;
                            } else {
                                if (mTemp > 0) {
                                    increaseCount++;
                                }
                            }
                        }
                        temp = itTemp;
                    }


                    // With maxSize 10: 8 falls gives -1, else 4 rises gives 1, else 4 falls gives
                    // 2, else 0; because rises are tested before weak falls, 4 rises beats 5
                    // falls.
                    if (decreaseCount >= maxSize - 2) {
                        pos = -1;//递减成功
                        Log.e(TAG, "Pitch Decrease递减成功:" + decreaseCount);
                        logPitch();
                    } else if (increaseCount >= maxSize - 6) {
                        pos = 1;//递增
                        Log.e(TAG, "Pitch Decrease递增:" + increaseCount);
                        logPitch();
                    } else if (decreaseCount >= maxSize - 6) {
                        pos = 2;
                        Log.e(TAG, "Pitch Decrease矫正方向:" + decreaseCount);
                        logPitch();

                    } else {
                        pos = 0;//继续判断
                    }
                    // An undecided or correcting result becomes 1 when the horizontal window spans
                    // more than 15 degrees, so a large yaw swing overrides the expected fall.
                    if (pos == 0 || pos == 2) {
                        boolean hasYaw = getYawDifference();//先进行YAW判断
                        if (hasYaw) {
                            pos = 1;
                        }
                    }
                    break;
                case 2://递增

                    //判断是递增还是递减
                    temp = 361;
                    while (iterator.hasNext()) {
                        int itTemp = iterator.next();

                        if (temp != 361) {
                            int mTemp = itTemp - temp;

                            // Unlike case 1, an equal pair is counted as a fall here.
                            if (mTemp > 0) {
                                increaseCount++;
                            } else {
                                decreaseCount++;
                            }

                        }
                        temp = itTemp;
                    }


                    // Mirror of case 1: 8 rises gives 1, else 4 falls -1, else 4 rises 2, and a
                    // yaw swing turns 0 or 2 into -1.
                    if (increaseCount >= maxSize - 2) {
                        pos = 1;//递增成功
                        Log.e(TAG, "Pitch Increase递增成功:" + increaseCount);
                        logPitch();
                    } else if (decreaseCount >= maxSize - 6) {
                        pos = -1;//递减
                        Log.e(TAG, "Pitch Increase递减:" + decreaseCount);
                        logPitch();
                    } else if (increaseCount >= maxSize - 6) {
                        pos = 2;
                        Log.e(TAG, "Pitch Increase矫正方向:" + increaseCount);
                        logPitch();

                    } else {
                        pos = 0;//继续判断
                    }

                    if (pos == 0 || pos == 2) {
                        boolean hasYaw = getYawDifference();//先进行YAW判断
                        if (hasYaw) {
                            pos = -1;
                        }
                    }
                    break;
                default:
                    pos = 0;
                    break;
            }

        }
        return pos;

    }

    private boolean getPitchDifference() {


        // Needs maxSize - 2 pitch samples and compares only the first and last without wrapping:
        // 10 then 30 gives 20 and returns true; the values between are only logged.
        if (pitchQuene != null && pitchQuene.size() >= maxSize - 2) {

            int first = pitchQuene.getFirst();
            int last = pitchQuene.getLast();

            int diff = Math.abs(last - first);
            if (diff > 15) {

                Iterator<Integer> iterator = pitchQuene.iterator();
                StringBuilder stringBuilder = new StringBuilder();
                while (iterator.hasNext()) {
                    int item = iterator.next();
                    stringBuilder.append(item + ",");
                }
                stringBuilder.append("difference:" + diff);

                Log.e(TAG, "竖直方向差异：" + stringBuilder.toString());
                return true;
            }


            return false;
        } else {
            return false;
        }

    }

    private boolean getYawDifference() {


        // Needs maxSize - 1 samples; first and last are compared on the circle, so 350 and 10
        // differ by 20, not 340, and return true.
        if (queue != null && queue.size() >= maxSize - 1) {

            int first = queue.getFirst();
            int last = queue.getLast();

            int mTemp = Math.abs(last - first);
            int diff;
            if (mTemp > 180) {
                diff = 360 - mTemp;
            } else {
                diff = mTemp;
            }
            if (diff > 15) {

                Iterator<Integer> iterator = queue.iterator();
                StringBuilder stringBuilder = new StringBuilder();
                while (iterator.hasNext()) {
                    int item = iterator.next();
                    stringBuilder.append(item + ",");
                }
                Log.e(TAG, "水平方向差异：" + stringBuilder.toString());
                return true;
            } else {
                return false;
            }


        } else {
            return false;
        }

    }

    private void logPitch() {
        Iterator<Integer> iterator = pitchQuene.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            int item = iterator.next();
            stringBuilder.append(item + ",");
        }
        Log.e(TAG, stringBuilder.toString());
    }

    // 向队列添加元素
    public void enqueue(Integer item) {

        // From the third sample on, a change under 2 degrees is ignored. The wrap folds large
        // differences of either sign. Tail 359 with item 0 gives 359, folded to 1, so it is dropped.
        // Tail 359 with item 1 folds to 2, so it is kept.
        if (queue.size() > 1) {
            int tail = queue.getLast();
            //变化小于2度则忽略
            int value = tail - item;
            int x;
            if (value > 180) {
                x = 360 - value;
            } else if (value < -180) {
                x = 360 + value;
            } else {
                x = value;
            }
            if (Math.abs(x) < 2) {
                return;
            }
        }
        if (queue.size() == maxSize) {
            queue.poll(); // 移除最早添加的元素
        }
        queue.offer(item); // 向队列尾部添加元素
    }

    // 获取队列大小
    public int size() {
        return queue.size();
    }

    // 检查队列是否为空
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Clears only the horizontal window; pitch samples stay until clearPitchData.
     */
    public void clearData() {
        Log.e(TAG, "清楚横向队列数据");
        queue.clear();
    }

    /**
     * Steps 3 and 5 test for falling yaw and 4 and 6 for rising yaw on either ear, so isLeft does
     * not change the result; any other step returns 0.
     */
    public int getDirectByEarStep(boolean isLeft, int step) {

        int direct = 0;
        if (isLeft) {

            if (step == 3 || step == 5) {//左耳
                direct = getDirectDecrease();//递减
            } else if (step == 4 || step == 6) {
                direct = getDirectIncrease();//递增
            }

        } else {
            if (step == 3 || step == 5) {//右耳
                direct = getDirectDecrease();//递减
            } else if (step == 4 || step == 6) {
                direct = getDirectIncrease();//递增
            }

        }
        return direct;
    }

    public int getDirectIncrease() {


        Iterator<Integer> iterator = queue.iterator();


        int pos = 3;


        int temp = 0;
        int increaseCount = 0;//递增次数
        int decreaseCount = 0;//递减


        // Too few samples returns 3 before any counting.
        if (queue.size() < maxSize - 1) {
            return 3;//数据未满
        }
        //判断是递增还是递减


        temp = 361;
        while (iterator.hasNext()) {
            int itTemp = iterator.next();

            if (temp != 361) {
                int mTemp = itTemp - temp;
                // Differences are read on the circle: 359 to 1 gives -358, below -200, so it
                // counts as a rise across zero; 1 to 359 gives 358, above 200, and counts as a
                // fall. Zero steps count toward neither.
                if (mTemp <= 200) {

                    if (mTemp > 0 || mTemp < -200) { //-1,-2 过零
                        increaseCount++;
                    } else if (mTemp != 0) {
                        decreaseCount++;
                    }
                } else {
                    //跳变
                    decreaseCount++;
                }
            }
            temp = itTemp;
        }


        // With maxSize 10: 8 rises gives 1, else 4 falls -1, else 4 rises 2; a pitch spread over
        // 15 then turns 0 or 2 into -1.
        if (increaseCount >= maxSize - 2) {
            pos = 1;//递增成功
            Log.e(TAG, "Increase递增" + increaseCount);
            logQuene(true);
        } else if (decreaseCount >= maxSize - 6) {
            pos = -1;//递减
            Log.e(TAG, "Increase递减" + decreaseCount);
            logQuene(false);
        } else if (increaseCount >= maxSize - 6) {
            pos = 2;
            Log.e(TAG, "Increase方向矫正" + increaseCount);
        } else {
            pos = 0;//继续判断
        }
        if (pos == 0 || pos == 2) {
            boolean hasPitch = getPitchDifference();
            if (hasPitch) {
                pos = -1;
            }
        }
        return pos;
    }

    private void logQuene(boolean positive) {
        Iterator<Integer> iterator = queue.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            int item = iterator.next();
            stringBuilder.append(item + ",");
        }
        if (positive) {
            Log.e(TAG, "角度：" + stringBuilder.toString());
        } else {
            Log.e(TAG, "角度：" + stringBuilder.toString());
        }
    }

    public int getDirectDecrease() {


        Iterator<Integer> iterator = queue.iterator();
        int pos = 3;
        if (queue.size() < maxSize - 1) {
            return 3;//数据未满
        }

        int temp = 361;
        int increaseCount = 0;//递增次数
        int decreaseCount = 0;//递减


        //判断是递增还是递减


        while (iterator.hasNext()) {
            int itTemp = iterator.next();

            if (temp != 361) {
                int mTemp = itTemp - temp;


                // Mirror of getDirectIncrease: 359 to 1 (-358, below -200) counts as a rise, 1 to
                // 359 (358, above 200) as a fall across zero, and zero steps count toward neither.
                if (mTemp >= -200) { //-1,-2 过零
                    if (mTemp < 0 || mTemp > 200) {
                        decreaseCount++;
                    } else if (mTemp != 0) {
                        increaseCount++;
                    }
                } else {
                    //跳变
                    increaseCount++;
                }
            }
            temp = itTemp;
        }


        // Same thresholds with the roles swapped; here a pitch spread over 15 turns 0 or 2 into 1.
        if (decreaseCount >= maxSize - 2) {
            pos = -1;//递减成功
            Log.e(TAG, "Decrease递减" + decreaseCount);
            logQuene(false);
        } else if (increaseCount >= maxSize - 6) {
            pos = 1;//递增
            Log.e(TAG, "Decrease递增" + increaseCount);
            logQuene(true);
        } else if (decreaseCount >= maxSize - 6) {
            pos = 2;
            Log.e(TAG, "Decrease方向矫正" + decreaseCount);
            logQuene(false);
        } else {
            pos = 0;//继续判断
        }

        if (pos == 0 || pos == 2) {
            boolean hasPitch = getPitchDifference();
            if (hasPitch) {
                pos = 1;
            }
        }

        return pos;
    }

}
