package com.company.myonlinetherapy.client.model.audioModel;

import java.io.Serializable;

/**
 * One requirement of a skill (Skills "requirements"). No code reads a member of it yet,
 * so it holds none.
 */
public class Requirement implements Serializable {
}
