package com.fennonia.adapter;

// Base for callbacks bound to an OpponentGridAdapter
public abstract class OpponentGridListener {
  /**
   * The adapter this listener was created for, fixed once set.
   */
  final OpponentGridAdapter adapter;
  
  // Constructor
  public OpponentGridListener(OpponentGridAdapter adapter) {
    this.adapter = adapter;
  }
}
