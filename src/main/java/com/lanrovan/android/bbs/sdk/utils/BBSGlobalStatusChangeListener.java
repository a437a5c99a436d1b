/*
 * Static event hub for four kinds of changes: answer like status, new answers on a question, new
 * replies on a thread, and new comments on an answer. Each kind has its own listener list with
 * add, remove and notify methods. Each notify call invokes every registered listener of that kind
 * synchronously, in registration order. The static lists hold strong references, so listeners stay
 * reachable until removed.
 */
package com.lanrovan.android.bbs.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public class BBSGlobalStatusChangeListener {

  private static final List<AnswerLikeStatusChange> answerLikeStatusListeners = new ArrayList<>();
  private static final List<QuestionNewAnswer> questionNewAnswerListeners = new ArrayList<>();
  private static final List<ThreadNewReply> threadNewReplyListeners = new ArrayList<>();
  private static final List<AnswerNewComment> answerNewCommentListeners = new ArrayList<>();

  /**
   * Private constructor, since only the static members are used.
   */
  private BBSGlobalStatusChangeListener() {
  }

  /**
   * Null is ignored, and a listener already present by equals is not added again, so one notify
   * reaches each listener at most once.
   */
  public static void addAnswerNewCommentListener(
      AnswerNewComment answerNewCommentListener) {
    if (answerNewCommentListener != null) {
      if (!answerNewCommentListeners.contains(answerNewCommentListener)) {
        answerNewCommentListeners.add(answerNewCommentListener);
      }
    }
  }

  /**
   * Removing null or a listener that was never added does nothing.
   */
  public static void removeAnswerNewCommentListener(
      AnswerNewComment answerNewCommentListener) {
    if (answerNewCommentListener != null) {
      if (answerNewCommentListeners.contains(answerNewCommentListener)) {
        answerNewCommentListeners.remove(answerNewCommentListener);
      }
    }
  }

  public static void addAnswerLikeStatusListener(
      AnswerLikeStatusChange answerLikeStatusListener) {
    if (answerLikeStatusListener != null) {
      if (!answerLikeStatusListeners.contains(answerLikeStatusListener)) {
        answerLikeStatusListeners.add(answerLikeStatusListener);
      }
    }
  }

  public static void removeAnswerLikeStatusListener(
      AnswerLikeStatusChange answerLikeStatusListener) {
    if (answerLikeStatusListener != null) {
      if (answerLikeStatusListeners.contains(answerLikeStatusListener)) {
        answerLikeStatusListeners.remove(answerLikeStatusListener);
      }
    }
  }

  public static void addQuestionNewAnswerListener(
      QuestionNewAnswer questionNewAnswerListener) {
    if (questionNewAnswerListener != null) {
      if (!questionNewAnswerListeners.contains(questionNewAnswerListener)) {
        questionNewAnswerListeners.add(questionNewAnswerListener);
      }
    }
  }

  public static void removeQuestionNewAnswerListener(
      QuestionNewAnswer questionNewAnswerListener) {
    if (questionNewAnswerListener != null) {
      if (questionNewAnswerListeners.contains(questionNewAnswerListener)) {
        questionNewAnswerListeners.remove(questionNewAnswerListener);
      }
    }
  }

  public static void addThreadNewReplyListener(
      ThreadNewReply threadNewReplyListener) {
    if (threadNewReplyListener != null) {
      if (!threadNewReplyListeners.contains(threadNewReplyListener)) {
        threadNewReplyListeners.add(threadNewReplyListener);
      }
    }
  }

  public static void removeThreadNewReplyListener(
      ThreadNewReply threadNewReplyListener) {
    if (threadNewReplyListener != null) {
      if (threadNewReplyListeners.contains(threadNewReplyListener)) {
        threadNewReplyListeners.remove(threadNewReplyListener);
      }
    }
  }

  /**
   * Callbacks run on the caller's thread. A callback that adds or removes a listener of the same
   * kind during the loop makes the ArrayList iterator throw ConcurrentModificationException. An
   * exception thrown by one listener stops delivery to the ones after it.
   */
  public static void notifyAnswerLikeStatusChanged(String pid, boolean like) {
    for (AnswerLikeStatusChange listener : answerLikeStatusListeners) {
      listener.onLikeStatusChanged(pid, like);
    }
  }

  public static void notifyQuestionNewAnswer(String tid) {
    for (QuestionNewAnswer listener : questionNewAnswerListeners) {
      listener.onNewAnswer(tid);
    }
  }

  public static void notifyThreadNewReply(String tid) {
    for (ThreadNewReply listener : threadNewReplyListeners) {
      listener.onNewReply(tid);
    }
  }

  /**
   * pid, replyPid and message are forwarded unchanged, with no null checks here.
   */
  public static void notifyAnswerNewComment(String pid, String replyPid, String message) {
    for (AnswerNewComment answerNewComment : answerNewCommentListeners) {
      answerNewComment.onNewComment(pid, replyPid, message);
    }
  }

  /**
   * Listener types, one per list. Register an implementation with the matching add method, and
   * remove it when its owner goes away so it can be collected.
   */
  public interface AnswerLikeStatusChange {

    void onLikeStatusChanged(String pid, boolean like);
  }

  public interface QuestionNewAnswer {

    void onNewAnswer(String tid);
  }

  public interface ThreadNewReply {

    void onNewReply(String tid);
  }

  public interface AnswerNewComment {

    void onNewComment(String pid, String replyPid, String message);
  }
}
