/*
 * Holds a device activation summary as strings: device count, total device count, months, device
 * activation date and the course ID in BookID. The constructor fills all five fields in that
 * order.
 */
package com.zalrino.english.tempay.pay.entity.activation;

/**
 * 序列号信息
 */
public class PayMessage {

    public PayMessage() {

    }

    public PayMessage(String DeviceCount, String TotalDeviceCount, String Months, String DeviceActivateDate, String bookId) {
        this.DeviceCount = DeviceCount;
        this.TotalDeviceCount = TotalDeviceCount;
        this.Months = Months;
        this.DeviceActivateDate = DeviceActivateDate;
        this.BookID = bookId;
    }

    public String DeviceCount;

    public String TotalDeviceCount;

    public String Months;

    public String DeviceActivateDate;

    //课程ID
    public String BookID;
}
