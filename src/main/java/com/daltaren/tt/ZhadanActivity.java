/*
 * Declares an activity that adds nothing to AppCompatActivity's default behaviour.
 */
package com.daltaren.tt;

import androidx.appcompat.app.AppCompatActivity;

public class ZhadanActivity extends AppCompatActivity{
}
