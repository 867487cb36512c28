/*
 * Holds activation status values as strings (device counts, months, device activation date and
 * book ID), set field by field after the no-argument constructor or all at once in declaration
 * order.
 */
package com.zalrino.english.youxue.support.activation;

public class PayMessage {

    public String DeviceCount;
    public String TotalDeviceCount;
    public String Months;
    public String DeviceActivateDate;
    public String BookID;

    public PayMessage(){}

    public PayMessage(String DeviceCount , String TotalDeviceCount, String Months ,
                      String DeviceActivateDate,String BookID){
        this.DeviceCount=DeviceCount;
        this.TotalDeviceCount=TotalDeviceCount;
        this.Months=Months;
        this.DeviceActivateDate=DeviceActivateDate;
        this.BookID=BookID;
    }

}
