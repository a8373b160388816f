package com.company.myonlinetherapy.client.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the account-entry and information screens (sign-in, password reset, policy,
 * emergency resources, therapist lists).
 */
public class BaseClass extends AppCompatActivity {
}
