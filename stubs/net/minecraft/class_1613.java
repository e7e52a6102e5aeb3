// Minecraft stand-in: Skeleton.
package net.minecraft;

public class class_1613 extends class_1309 {
}
