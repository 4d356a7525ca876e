/*
 * Generates increasing long IDs from the current millisecond plus a per-millisecond sequence, and
 * builds order numbers from them. With zero worker and datacenter bits and one sequence bit, an ID
 * is the milliseconds since twepoch shifted left by one and ORed with a sequence of 0 or 1. At
 * most two IDs therefore come from each millisecond. nextId is synchronized and keeps
 * lastTimestamp and sequence between calls, and tilNextMillis spins when both slots are used. get
 * hands out one shared instance.
 */
package com.ralvator.library.utils;

import android.os.Build;

/**
 * 雪花算法 workid datacenterId 设置为0即可
 */
public class SnowFlakeUtils   {

    //因为二进制里第一个 bit 为如果是 1，那么都是负数，但是我们生成的 id 都是正数，所以第一个 bit 统一都是 0。

    //机器ID
    private long workerId;
    //机房ID
    private long datacenterId;
    //同一毫秒内生成的id的最新序号
    private long sequence;

    //起始时间戳
    private long twepoch = 1288834974657L;
    //机器id所占位数
    private long workerIdBits = 0L;
    //机房id所占位数
    private long datacenterIdBits = 0L;
    //机器id最大值
    private long maxWorkerId = -1L ^ (-1L << workerIdBits);
    //机房id最大值
    private long maxDatacenterId = -1L ^ (-1L << datacenterIdBits);
    //序列在id中占的位数
    private long sequenceBits = 1L;
    //机器ID左移位数
    private long workerIdShift = sequenceBits;
    //机房ID左移位数
    private long datacenterIdShift = sequenceBits + workerIdBits;
    //时间毫秒左移位数
    private long timestampLeftShift = sequenceBits + workerIdBits + datacenterIdBits;
    //序号掩码
    private long sequenceMask = -1L ^ (-1L << sequenceBits);
    /**
     * 上次生产id时间戳
     */
    private long lastTimestamp = -1L;

    //做了一些基本的判断，比如说给的机器id是否小于0，是否大于最大的数量
    public SnowFlakeUtils(long workerId, long datacenterId) {
        // With workerIdBits and datacenterIdBits at 0 both maxima compute to -1 ^ -1 = 0, so 0 is
        // the only accepted value for either ID.
        if (workerId > maxWorkerId || workerId < 0) {
            throw new IllegalArgumentException(String.format("worker Id can't be greater than %d or less than 0", maxWorkerId));
        }
        if (datacenterId > maxDatacenterId || datacenterId < 0) {
            throw new IllegalArgumentException(String.format("datacenter Id can't be greater than %d or less than 0", maxDatacenterId));
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    //这个是核心方法，通过调用nextid()方法，让当前这台机器上的snowflake算法程序生成一个全局唯一的id
    public synchronized long nextId() {
        //先拿到当前的毫秒时间
        long timestamp = timeGen();
        // A clock reading earlier than the last ID's time stops generation with an exception
        // rather than risk reusing a value.
        if (timestamp < lastTimestamp) {
            throw new RuntimeException(String.format("Clock moved backwards.  Refusing to generate id for %d milliseconds", lastTimestamp - timestamp));
        }
        //同一毫秒内，序号递增
        if (lastTimestamp == timestamp) {
            //位运算保证序号不超过sequenceMask
            sequence = (sequence + 1) & sequenceMask;
            // With sequenceMask 1 the sequence runs 0, 1, then wraps to 0, so a third call inside
            // one millisecond waits for the next millisecond.
            if (sequence == 0) {
                //这一毫秒内的序号已用完，等待下一个毫秒
                timestamp = tilNextMillis(lastTimestamp);
            }
        } else {
            //不是同一毫秒，就是新的一毫秒刚开始，序号当然从0开始了
            sequence = 0;
        }
        //其实就是拿到当前毫秒值 -一个各种位运算得到最终的值
        lastTimestamp = timestamp;
        // Worked case: 1000 ms after twepoch the first ID is (1000 << 1) | 0 = 2000, and a second
        // call in that millisecond gives 2001. A third call waits and yields 1001 << 1 = 2002. The
        // worker and datacenter terms are always 0 here.
        return ((timestamp - twepoch) << timestampLeftShift) | (datacenterId << datacenterIdShift) | (workerId << workerIdShift) | sequence;
    }
    //同一毫秒内的序号用完时，获取下一个毫秒
    protected long tilNextMillis(long lastTimestamp) {
        // Busy-waits until the clock passes lastTimestamp; timeGen is protected, so a subclass can
        // supply a different clock.
        long timestamp = timeGen();
        //while循环直到获取下一个毫秒
        while (timestamp <= lastTimestamp) {
            timestamp = timeGen();
        }
        return timestamp;
    }

    protected long timeGen() {
        return System.currentTimeMillis();
    }

    /**
     * Prints five sample order numbers from the shared instance.
     */
    public static void main(String[] args) {
        for (int i = 0; i < 5; i++) {
            System.out.println(SnowFlakeUtils.get().getContractNo());
        }
    }

    /**
     * 单例
     */
    private static class SnowFlakeHolder {
        /**
         * Built on first use of the holder class, so get is lazy and relies on class
         * initialisation instead of its own locking.
         */
        private static final SnowFlakeUtils instance = new SnowFlakeUtils();
    }

    public SnowFlakeUtils() {
        this(0, 0);
    }

    public static SnowFlakeUtils get() {
        return SnowFlakeUtils.SnowFlakeHolder.instance;
    }

    /**
     * Concatenates the current milliseconds, Build.BRAND and nextId into one string; the first two
     * parts can repeat between calls, so distinctness comes from the nextId suffix.
     */
    public String getContractNo() {
        String brand = System.currentTimeMillis() + Build.BRAND ;
        return brand + nextId();
    }

}
