/*
 * Holds four order counts, one for each of await_pay, await_ship, shipped and finished, each as a
 * String. Callers must parse the values before adding or comparing them.
 */
package com.calribex.moudle.bean;

public class OrderNum {

    private String await_pay;
    private String await_ship;
    private String shipped;
    private String finished;

    public OrderNum() {
    }

    /**
     * Arguments follow stage order: await_pay, await_ship, shipped, finished. Passing them in the
     * getters' alphabetical order would put the finished count into shipped.
     */
    public OrderNum(String await_pay, String await_ship, String shipped, String finished) {
        this.await_pay = await_pay;
        this.await_ship = await_ship;
        this.shipped = shipped;
        this.finished = finished;
    }

    public String getAwait_pay() {
        return await_pay;
    }

    public String getAwait_ship() {
        return await_ship;
    }

    public String getFinished() {
        return finished;
    }

    public String getShipped() {
        return shipped;
    }

    public void setAwait_pay(String await_pay) {
        this.await_pay = await_pay;
    }

    public void setAwait_ship(String await_ship) {
        this.await_ship = await_ship;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setShipped(String shipped) {
        this.shipped = shipped;
    }

    /**
     * Prints the counts in declaration order, quoted; an unset count appears as 'null'.
     */
    @Override
    public String toString() {
        return "OrderNum{" +
                "await_pay='" + await_pay + '\'' +
                ", await_ship='" + await_ship + '\'' +
                ", shipped='" + shipped + '\'' +
                ", finished='" + finished + '\'' +
                '}';
    }
}
