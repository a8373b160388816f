package com.company.myonlinetherapy.client.model.blogs;

import java.io.Serializable;

/**
 * The issue or treatment text inside RichText. No code reads a member of it yet, so it holds
 * none.
 */
public class Detail implements Serializable {
}
