package com.company.myonlinetherapy.client.model.selfCare;

import java.io.Serializable;

/**
 * One point of the check-in graph (CheckInGraph "graph_data"). No code reads a member of it
 * yet, so it holds none.
 */
public class GraphData implements Serializable {
}
