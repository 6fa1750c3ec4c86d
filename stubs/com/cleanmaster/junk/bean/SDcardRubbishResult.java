// Stand-in for the junk-scan SDK's thumbnail result (com.cleanmaster.junk.bean); the stand-in runs no thumbnail scan.
package com.cleanmaster.junk.bean;

public class SDcardRubbishResult {
}
