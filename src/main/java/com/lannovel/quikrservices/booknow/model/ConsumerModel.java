/*
 * Contact details of the person booking, held in BookNowSession.consumer. The mobile number is
 * stored as a long, so a leading zero or a plus sign cannot be kept.
 */
package com.lannovel.quikrservices.booknow.model;

public class ConsumerModel {
    private String consumerName;
    private long mobileNumber;
    private String consumerEmail;

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getConsumerEmail() {
        return consumerEmail;
    }

    public void setConsumerEmail(String consumerEmail) {
        this.consumerEmail = consumerEmail;
    }
}
