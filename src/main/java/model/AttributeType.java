/*
 * What a tracked attribute describes.
 */
package model;

public enum AttributeType {
    DEVICE
}
