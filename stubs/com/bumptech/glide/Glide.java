// Stand-in for Glide's entry point under its long name; all of it is in b_2.
package com.bumptech.glide;

public class Glide extends b_2 {
}
