// Stand-in for the framework's bus responses.
package ru.p5277.cip.bus5277.enums;

public enum EResp {
	OK, NO_ANSWER, ERROR
}
