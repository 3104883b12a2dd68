/*
 * Models the takings chart reply as a list of DataBean entries, each with a total amount, a count
 * and three series for week, month and year. Every series is a list of lists of points, and all
 * three point types carry the same date, value and two amount figures. Nothing in the file assigns
 * a field, so all values come from outside.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The takings chart: totals (-1 when unknown) and the week, month and year series.
 */
public class LineChartDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive double and int, so a missing value reads 0.0 and 0 rather than null.
         */
        private double amount;
        private int count;
        /**
         * Nested: the outer list holds several inner lists, each a run of WeekBean points; month
         * and year share this shape.
         */
        private List<List<WeekBean>> week;
        private List<List<MonthBean>> month;
        private List<List<YearBean>> year;

        public double getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }

        public List<List<WeekBean>> getWeek() {
            return week;
        }

        public List<List<MonthBean>> getMonth() {
            return month;
        }

        public List<List<YearBean>> getYear() {
            return year;
        }

        public static class WeekBean {
            private String date;
            /**
             * Boxed Double, unlike the two double fields after it, so it can be null; unboxing it
             * into a double without a check throws NullPointerException.
             */
            private Double value;
            private double shouldAmountAvg;
            private double shouldAmountTotal;

            public String getDate() {
                return date;
            }

            public Double getValue() {
                return value;
            }

            public double getShouldAmountAvg() {
                return shouldAmountAvg;
            }

            public double getShouldAmountTotal() {
                return shouldAmountTotal;
            }
        }

        /**
         * Same four fields as WeekBean and YearBean but a separate type, so a change to one point
         * shape must be repeated in the other two to keep the series alike.
         */
        public static class MonthBean {
            private String date;
            private Double value;
            private double shouldAmountAvg;
            private double shouldAmountTotal;

            public String getDate() {
                return date;
            }

            public Double getValue() {
                return value;
            }

            public double getShouldAmountAvg() {
                return shouldAmountAvg;
            }

            public double getShouldAmountTotal() {
                return shouldAmountTotal;
            }
        }

        public static class YearBean {
            private String date;
            private Double value;
            private double shouldAmountAvg;
            private double shouldAmountTotal;

            public String getDate() {
                return date;
            }

            public Double getValue() {
                return value;
            }

            public double getShouldAmountAvg() {
                return shouldAmountAvg;
            }

            public double getShouldAmountTotal() {
                return shouldAmountTotal;
            }
        }
    }
}
