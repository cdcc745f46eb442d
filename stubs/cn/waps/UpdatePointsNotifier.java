/*
 * Stand-in for the offer-wall SDK's points callback (the real SDK is not served by any registry).
 */
package cn.waps;

/**
 * Receives the answer of AppConnect.getPoints.
 */
public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
