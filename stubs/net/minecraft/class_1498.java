// Minecraft stand-in: Horse.
package net.minecraft;

public class class_1498 extends class_1309 {
}
