/*
 * Holds the answer card response: a code and a message, then data with the progress total, the
 * report id, flags such as bought and commited, and answerCards, a list of groups that each hold
 * their items. Each ItemsBean is one question with its text, options, answers, scores and
 * statistics, and for analysis questions a list of sub-questions. Most fields have only getters
 * and are filled from the response. Only myAnswer, fav and select on items, and answer on
 * sub-questions, have setters, so those are the values the client changes in place.
 */
package com.eldezo.youwenedu.ui.tiku.entity;

import java.util.List;

/** 答题卡返回（取题、交卷、重做共用）：进度、报告 id 和按题型分组的试题。 */
public class AnswerCardBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ProgressBean progress;
        /**
         * Read through getPId, whose capital P differs from the field name.
         */
        private int pId;
        private boolean bought;
        private int reportId;
        private boolean commited;
        /**
         * Groups of questions; a group carries nothing but its item list.
         */
        private List<AnswerCardsBean> answerCards;

        public ProgressBean getProgress() {
            return progress;
        }

        public int getPId() {
            return pId;
        }

        public boolean isBought() {
            return bought;
        }

        public int getReportId() {
            return reportId;
        }

        public boolean isCommited() {
            return commited;
        }

        public List<AnswerCardsBean> getAnswerCards() {
            return answerCards;
        }

        public static class ProgressBean {

            private int totalCount;

            public int getTotalCount() {
                return totalCount;
            }
        }

        public static class AnswerCardsBean {

            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {

                private int id;
                private int sortNum;
                /**
                 * Type code of the question; AnswerAdapter applies toggling rules for 2 and 5 and
                 * single-selection rules for the other values.
                 */
                private int examType;
                private String examTypeName;
                private String content;
                private List<String> options;
                /**
                 * answer and myAnswer are separate strings; answer has no setter, while
                 * setMyAnswer lets the client store its own response without touching answer.
                 */
                private String answer;
                private String myAnswer;
                /**
                 * score and myscore are doubles, so half points such as 0.5 keep their fraction.
                 */
                private double score;
                private double myscore;
                private String analysis;
                private int doCount;
                private double accuracy;
                private String knowledgeName;
                private boolean enabled;
                private boolean fav;
                private int doResult;
                /**
                 * select has a setter and is not linked to myAnswer anywhere in this class.
                 */
                private boolean select;
                /**
                 * Sub-questions of one item; EasyAnswerAdapter binds each one to an input and
                 * writes the typed text into its answer.
                 */
                private List<QuestionsBean> questions;

                public int getId() {
                    return id;
                }

                public int getSortNum() {
                    return sortNum;
                }

                public int getExamType() {
                    return examType;
                }

                public String getExamTypeName() {
                    return examTypeName;
                }

                public String getContent() {
                    return content;
                }

                public List<String> getOptions() {
                    return options;
                }

                public String getAnswer() {
                    return answer;
                }

                public String getMyAnswer() {
                    return myAnswer;
                }

                public void setMyAnswer(String myAnswer) {
                    this.myAnswer = myAnswer;
                }

                public double getScore() {
                    return score;
                }

                public double getMyscore() {
                    return myscore;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public int getDoCount() {
                    return doCount;
                }

                public double getAccuracy() {
                    return accuracy;
                }

                public String getKnowledgeName() {
                    return knowledgeName;
                }

                public boolean isEnabled() {
                    return enabled;
                }

                public boolean isFav() {
                    return fav;
                }

                public void setFav(boolean fav) {
                    this.fav = fav;
                }

                public int getDoResult() {
                    return doResult;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public List<QuestionsBean> getQuestions() {
                    return questions;
                }

                public static class QuestionsBean {

                    /**
                     * Read-only here; EasyAnswerAdapter numbers rows by list position, not by this
                     * value.
                     */
                    private int index;
                    private String content;
                    /**
                     * Unlike the item's answer, this field has a setter, and EasyAnswerAdapter
                     * fills it with the user's text.
                     */
                    private String answer;

                    public int getIndex() {
                        return index;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getAnswer() {
                        return answer;
                    }

                    public void setAnswer(String answer) {
                        this.answer = answer;
                    }
                }
            }
        }
    }
}
