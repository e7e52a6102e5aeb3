// Minecraft stand-in: Fox.
package net.minecraft;

public class class_4019 extends class_1309 {
}
