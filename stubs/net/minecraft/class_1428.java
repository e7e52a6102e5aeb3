// Minecraft stand-in: Chicken.
package net.minecraft;

public class class_1428 extends class_1309 {
}
