/*
 * Holds user, module and book IDs, a month count, and start and end date strings, as public fields
 * with some getters and setters beside them.
 */
package com.cylafen.kinsun.net.core;

public class AccessPermissionEntity {
    public String UserID;
    public String ModuleID;
    public String MarketBookID;
    public int Months;
    public String StartDate;

    public AccessPermissionEntity(String ModuleID) {
        this.ModuleID = ModuleID;
    }

    /**
     * The book ID comes before the module ID in this argument list.
     */
    public AccessPermissionEntity(String MarketBookID,String ModuleID){
        this.ModuleID = ModuleID;
        this.MarketBookID=MarketBookID;
    }

    public String EndDate;


    public String getModuleID() {
        return ModuleID;
    }

    public void setModuleID(String ModuleID) {
        this.ModuleID = ModuleID;
    }

    public int getMonths() {
        return Months;
    }

    public void setMonths(int Months) {
        this.Months = Months;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getMarketBookID() {
        return MarketBookID;
    }

    public void setMarketBookID(String MarketBookID) {
        this.MarketBookID = MarketBookID;
    }
    /**
     * Joins the book and module IDs with an underscore, so "B1" and "M2" give "B1_M2". A null book
     * ID, as left by the one-argument constructor, turns into the text "null", giving "null_M2".
     */
    public String getCombinationId(){
        return  MarketBookID+"_"+ModuleID;
    }
}
