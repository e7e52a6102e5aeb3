// Minecraft stand-in: Cat.
package net.minecraft;

public class class_1451 extends class_1309 {
}
