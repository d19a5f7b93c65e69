/*
 * Represents one node of a semantics tree built over layout nodes. Each instance pairs a layout
 * node with its semantics configuration and derives its parent, children, merged configuration and
 * bounds on each call instead of storing them. Children come from collectChildren, which descends
 * through layout nodes that lack a semantics modifier (kind bit 8). When merging is enabled, a
 * merging node exposes only its nearest merging descendants, and mergedConfig folds the other
 * descendants' configs into its own. Fake nodes carry an explicit parent, have no children and
 * take their coordinates from that parent. Three methods share one depth-first walk of the
 * modifier chain that looks for a semantics modifier important for bounds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SemanticsNode {
   /**
    * Copied from the layout node's semanticsId at construction, so fake children take the offset
    * id given to their synthetic layout node.
    */
   public final int id;
   public final ModifierNode node;
   /**
    * When false, merge flags in configs are ignored. isMergingSemanticsOfDescendants then reports
    * false, and getParent skips the merging-ancestor search.
    */
   public final boolean mergingEnabled;
   public final LayoutNode layoutNode;
   public final SemanticsConfig config;
   /**
    * Set only on fake children. When non-null it overrides parent lookup and makes isFake true.
    */
   public SemanticsNode explicitParent;

   public SemanticsNode(ModifierNode node, boolean mergingEnabled, LayoutNode layoutNode, SemanticsConfig config) {
      this.node = node;
      this.mergingEnabled = mergingEnabled;
      this.layoutNode = layoutNode;
      this.config = config;
      this.id = layoutNode.semanticsId;
   }

   // flag 1 leaves the first argument at its default, flag 2 the second one
   public static List childrenWithDefaults(int flags, SemanticsNode node) {
      // Worked case: isUnmergedLeafNode passes flags 4, which has neither bit set. That gives
      // includeCleared false and includeFakeNodes true.
      return node.getChildren((flags & 1) != 0 ? !node.mergingEnabled : false, (flags & 2) == 0);
   }

   /**
    * Finds the nearest ancestor whose chain holds a semantics modifier important for bounds, and
    * measures the given coordinates in that modifier's coordinator. An ancestor without one is
    * skipped by recursing to its parent, and running out of ancestors yields Rect.zero.
    */
   public final Rect boundsIn(NodeWrapper coordinates) {
      SemanticsNode parent = this.getParent();
      if (parent == null) {
         return Rect.zero;
      }

      ModifierChain chain = parent.layoutNode.nodes;
      // kind bit 8 marks semantics modifier nodes
      int aggregate = chain.head.getAggregateChildKindSet$ui() & 8;
      NodeWrapper parentCoordinator = null;
      ModifierNode found;
      // This labelled block repeats the non-merging walk of findImportantNode on the parent's
      // chain. A break out of search leaves found holding the hit, while falling out of the block
      // sets found to null.
      search: {
         if (aggregate != 0) {
            for(ModifierNode current = chain.head; current != null; current = current.getChild$ui()) {
               if ((current.getKindSet$ui() & 8) != 0) {
                  found = current;
                  MutableList stack = null;
                  while(found != null) {
                     if (found instanceof SemanticsModifier) {
                        if (((SemanticsModifier)found).isImportantForBounds()) {
                           break search;
                        }
                     } else if ((found.getKindSet$ui() & 8) != 0 && found instanceof DelegatingNode) {
                        // Semantics-kind delegates are visited depth first. The first one replaces
                        // found directly. Any further ones push found and themselves onto a stack
                        // that is created only when needed, with capacity 16.
                        ModifierNode delegate = ((DelegatingNode)found).delegate;
                        int count = 0;
                        for(; delegate != null; delegate = delegate.getChild$ui()) {
                           if ((delegate.getKindSet$ui() & 8) != 0) {
                              if (++count == 1) {
                                 found = delegate;
                              } else {
                                 if (stack == null) {
                                    stack = new MutableList(new ModifierNode[16]);
                                 }

                                 if (found != null) {
                                    stack.add(found);
                                    found = null;
                                 }

                                 stack.add(delegate);
                              }
                           }
                        }

                        // With exactly one matching delegate, found already holds it, so the loop
                        // re-examines it without popping. Zero or several matches fall through and
                        // pop the next pending node.
                        if (count == 1) {
                           continue;
                        }
                     }

                     found = UiKt.popOrNull(stack);
                  }
               }

               // The outer walk stops as soon as the current node's aggregate child kind set lacks
               // bit 8.
               if ((current.getAggregateChildKindSet$ui() & 8) == 0) {
                  break;
               }
            }
         }

         found = null;
      }

      SemanticsModifier important = (SemanticsModifier)found;
      if (important != null) {
         parentCoordinator = UiKt.requireCoordinator(important, 8);
      }

      // The parent has no important modifier, so bounds are measured against a higher ancestor
      // instead.
      if (parentCoordinator == null) {
         return parent.boundsIn(coordinates);
      }

      return parentCoordinator.localBoundingBoxOf(coordinates, true);
   }

   /**
    * Builds a synthetic child whose config starts with merging and clearing off and is then filled
    * in by properties. Its layout node is newly constructed, and explicitParent ties it back to
    * this node. For a node with id 7, the child id is 1000000007 with a block and 2000000007
    * without one.
    */
   public final SemanticsNode createFakeChild(SemanticsBlockNode block, Function1 properties) {
      SemanticsConfig fakeConfig = new SemanticsConfig();
      fakeConfig.isMergingSemanticsOfDescendants = false;
      fakeConfig.isClearingSemantics = false;
      properties.invoke(fakeConfig);
      // fake children get ids offset from this node's id
      SemanticsNode child = new SemanticsNode(new SemanticsCallbackNode(properties), false, new LayoutNode(true, this.id + (block != null ? 1000000000 : 2000000000)), fakeConfig);
      // Setting explicitParent makes the child fake, so unmergedChildren returns no children for
      // it.
      child.explicitParent = this;
      return child;
   }

   /**
    * Appends semantics nodes for the nearest descendants that carry a semantics modifier, in child
    * order, to list.
    */
   public final void collectChildren(LayoutNode parent, ArrayList list) {
      MutableList children = parent.getChildren();
      Object[] content = children.content;
      int size = children.size;

      for(int index = 0; index < size; ++index) {
         LayoutNode child = (LayoutNode)content[index];
         // Detached or deactivated layout nodes are skipped together with their whole subtree.
         // Attached nodes without bit 8 are transparent, and their own children are searched in
         // their place.
         if (child.isAttached() && !child.isDeactivated) {
            if (child.nodes.has(8)) {
               list.add(ViewUtilsImpl.createSemanticsNode(child, this.mergingEnabled));
            } else {
               this.collectChildren(child, list);
            }
         }
      }

   }

   /**
    * Fake nodes use their explicit parent's coordinator. Real nodes prefer the coordinator of
    * their important semantics modifier and otherwise fall back to the layout node's inner
    * coordinator.
    */
   public final NodeWrapper findCoordinator() {
      if (this.isFake()) {
         SemanticsNode parent = this.getParent();
         if (parent != null) {
            return parent.findCoordinator();
         }

         return null;
      }

      SemanticsModifier important = this.findImportantNode();
      if (important != null) {
         return UiKt.requireCoordinator(important, 8);
      }

      return this.layoutNode.nodes.innerCoordinator;
   }

   /**
    * Uses list as shared scratch space. It appends this node's unmerged children, then scans only
    * the slice it just appended, while recursion appends deeper children after that slice.
    */
   public final void collectMergingChildren(ArrayList list, ArrayList mergingChildren) {
      int start = list.size();
      this.unmergedChildren(list, false);
      int end = list.size();

      for(int index = start; index < end; ++index) {
         SemanticsNode child = (SemanticsNode)list.get(index);
         // A merging child is kept as a result and not searched further. A clearing child
         // contributes neither itself nor its subtree.
         if (child.isMergingSemanticsOfDescendants()) {
            mergingChildren.add(child);
         } else if (!child.config.isClearingSemantics) {
            child.collectMergingChildren(list, mergingChildren);
         }
      }

   }

   /**
    * Without merging, returns the first important-for-bounds semantics modifier in depth-first
    * chain order, or null if there is none.
    */
   public final SemanticsModifier findImportantNode() {
      // Only the config flag is consulted here, so mergingEnabled does not affect which modifier
      // is chosen.
      boolean merging = this.config.isMergingSemanticsOfDescendants;
      ModifierChain chain = this.layoutNode.nodes;
      if (!merging) {
         if ((chain.head.getAggregateChildKindSet$ui() & 8) != 0) {
            for(ModifierNode current = chain.head; current != null; current = current.getChild$ui()) {
               if ((current.getKindSet$ui() & 8) != 0) {
                  ModifierNode candidate = current;
                  MutableList stack = null;
                  while(candidate != null) {
                     if (candidate instanceof SemanticsModifier) {
                        if (((SemanticsModifier)candidate).isImportantForBounds()) {
                           return (SemanticsModifier)candidate;
                        }
                     } else if ((candidate.getKindSet$ui() & 8) != 0 && candidate instanceof DelegatingNode) {
                        ModifierNode delegate = ((DelegatingNode)candidate).delegate;
                        int count = 0;
                        for(; delegate != null; delegate = delegate.getChild$ui()) {
                           if ((delegate.getKindSet$ui() & 8) != 0) {
                              if (++count == 1) {
                                 candidate = delegate;
                              } else {
                                 if (stack == null) {
                                    stack = new MutableList(new ModifierNode[16]);
                                 }

                                 if (candidate != null) {
                                    stack.add(candidate);
                                    candidate = null;
                                 }

                                 stack.add(delegate);
                              }
                           }
                        }

                        if (count == 1) {
                           continue;
                        }
                     }

                     candidate = UiKt.popOrNull(stack);
                  }
               }

               if ((current.getAggregateChildKindSet$ui() & 8) == 0) {
                  break;
               }
            }
         }

         return null;
      }

      // No node in the chain carries the semantics bit, so there is nothing to search.
      if ((chain.head.getAggregateChildKindSet$ui() & 8) == 0) {
         return null;
      }

      // prefer a node that merges descendants, else the first important one
      SemanticsModifier firstImportant = null;
      for(ModifierNode current = chain.head; current != null; current = current.getChild$ui()) {
         if ((current.getKindSet$ui() & 8) != 0) {
            ModifierNode candidate = current;
            MutableList stack = null;
            while(candidate != null) {
               if (candidate instanceof SemanticsModifier) {
                  SemanticsModifier modifier = (SemanticsModifier)candidate;
                  if (modifier.isImportantForBounds()) {
                     // Example: with important modifiers A (not merging) followed by B (merging),
                     // A is remembered first and B is then returned.
                     if (modifier.getShouldMergeDescendantSemantics()) {
                        return modifier;
                     }

                     if (firstImportant == null) {
                        firstImportant = modifier;
                     }
                  }
               } else if ((candidate.getKindSet$ui() & 8) != 0 && candidate instanceof DelegatingNode) {
                  ModifierNode delegate = ((DelegatingNode)candidate).delegate;
                  int count = 0;
                  for(; delegate != null; delegate = delegate.getChild$ui()) {
                     if ((delegate.getKindSet$ui() & 8) != 0) {
                        if (++count == 1) {
                           candidate = delegate;
                        } else {
                           if (stack == null) {
                              stack = new MutableList(new ModifierNode[16]);
                           }

                           if (candidate != null) {
                              stack.add(candidate);
                              candidate = null;
                           }

                           stack.add(delegate);
                        }
                     }
                  }

                  if (count == 1) {
                     continue;
                  }
               }

               candidate = UiKt.popOrNull(stack);
            }
         }

         if ((current.getAggregateChildKindSet$ui() & 8) == 0) {
            break;
         }
      }

      return firstImportant;
   }

   /**
    * Measures the coordinator relative to the root coordinates. A missing or detached coordinator
    * yields Rect.zero instead of a measurement.
    */
   public final Rect boundsInRoot() {
      NodeWrapper coordinates = this.findCoordinator();
      if (coordinates != null) {
         if (!coordinates.isAttached()) {
            coordinates = null;
         }

         if (coordinates != null) {
            return CoordinatesKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true);
         }
      }

      return Rect.zero;
   }

   /**
    * Applies the same fallback as boundsInRoot, but the result is in window coordinates.
    */
   public final Rect boundsInWindow() {
      NodeWrapper coordinates = this.findCoordinator();
      if (coordinates != null) {
         if (!coordinates.isAttached()) {
            coordinates = null;
         }

         if (coordinates != null) {
            return CoordinatesKt.boundsInWindow(coordinates, true);
         }
      }

      return Rect.zero;
   }

   /**
    * Clearing nodes report no children unless includeCleared is set.
    */
   public final List getChildren(boolean includeCleared, boolean includeFakeNodes) {
      if (!includeCleared && this.config.isClearingSemantics) {
         return EmptyList.INSTANCE;
      }

      ArrayList list = new ArrayList();
      // A node that merges descendants returns only its nearest merging descendants and never fake
      // nodes. list serves as scratch, and the mergingChildren list is what the caller receives.
      if (this.isMergingSemanticsOfDescendants()) {
         ArrayList mergingChildren = new ArrayList();
         this.collectMergingChildren(list, mergingChildren);
         return mergingChildren;
      }

      return this.unmergedChildren(list, includeFakeNodes);
   }

   /**
    * A merging node folds its descendants' configs into config.copy() and not into config itself.
    * A non-merging node returns its own config object.
    */
   public final SemanticsConfig mergedConfig() {
      boolean merging = this.isMergingSemanticsOfDescendants();
      SemanticsConfig config = this.config;
      if (merging) {
         SemanticsConfig merged = config.copy();
         this.mergeConfig(new ArrayList(), merged);
         return merged;
      }

      return config;
   }

   /**
    * Fake nodes return explicitParent. Otherwise, with merging enabled, the nearest ancestor whose
    * config merges descendants is preferred. Failing that, the nearest ancestor whose chain has a
    * semantics modifier is used, and the result is built through createSemanticsNode.
    */
   public final SemanticsNode getParent() {
      SemanticsNode explicitParent = this.explicitParent;
      if (explicitParent != null) {
         return explicitParent;
      }

      LayoutNode layoutNode = this.layoutNode;
      boolean mergingEnabled = this.mergingEnabled;
      LayoutNode parentNode;
      search: {
         if (mergingEnabled) {
            for(parentNode = layoutNode.getParentNode(); parentNode != null; parentNode = parentNode.getParentNode()) {
               SemanticsConfig parentConfig = parentNode.getSemanticsConfig();
               if (parentConfig != null && parentConfig.isMergingSemanticsOfDescendants) {
                  break search;
               }
            }
         }

         parentNode = null;
      }

      if (parentNode == null) {
         parentNode = layoutNode.getParentNode();

         while(true) {
            if (parentNode == null) {
               parentNode = null;
               break;
            }

            // This fallback runs whether or not merging is enabled, and it stops at the first
            // ancestor carrying bit 8.
            if (parentNode.nodes.has(8)) {
               break;
            }

            parentNode = parentNode.getParentNode();
         }
      }

      if (parentNode == null) {
         return null;
      }

      return ViewUtilsImpl.createSemanticsNode(parentNode, mergingEnabled);
   }

   /**
    * With no important modifier, the inner coordinator's root bounds are returned. Otherwise the
    * important modifier's node is measured, and the second argument is true when the config holds
    * a value under actionKey.
    */
   public final Rect touchBounds() {
      DelegatableNode important = this.findImportantNode();
      if (important == null) {
         return this.layoutNode.nodes.innerCoordinator.getBoundsInRoot();
      }

      ModifierNode modifierNode = important.getNode();
      AccessibilityKey key = SemanticsPropertiesKt.actionKey;
      Object value = this.config.props.get(key);
      return FlowUtils.boundsInRoot(modifierNode, value != null, true);
   }

   public final SemanticsConfig getConfig() {
      return this.config;
   }

   public final boolean isFake() {
      return this.explicitParent != null;
   }

   public final boolean isMergingSemanticsOfDescendants() {
      return this.mergingEnabled && this.config.isMergingSemanticsOfDescendants;
   }

   /**
    * True only for a real node that has no children and no ancestor whose config merges
    * descendants. Children are counted as getChildren(false, true) reports them, so a clearing
    * node counts as childless.
    */
   public final boolean isUnmergedLeafNode() {
      if (!this.isFake() && childrenWithDefaults(4, this).isEmpty()) {
         LayoutNode parentNode = this.layoutNode.getParentNode();

         while(true) {
            if (parentNode == null) {
               parentNode = null;
               break;
            }

            SemanticsConfig parentConfig = parentNode.getSemanticsConfig();
            if (parentConfig != null && parentConfig.isMergingSemanticsOfDescendants) {
               break;
            }

            parentNode = parentNode.getParentNode();
         }

         return parentNode == null;
      }

      return false;
   }

   /**
    * A depth-first fold of descendant configs into merged, using list as scratch in the same way
    * as collectMergingChildren. A merging descendant and its subtree are left out.
    */
   public final void mergeConfig(ArrayList list, SemanticsConfig merged) {
      if (!this.config.isClearingSemantics) {
         int start = list.size();
         this.unmergedChildren(list, false);
         int end = list.size();

         for(int index = start; index < end; ++index) {
            SemanticsNode child = (SemanticsNode)list.get(index);
            // A clearing child still contributes its own config, but its recursive call returns at
            // once, so its children are not merged.
            if (!child.isMergingSemanticsOfDescendants()) {
               merged.mergeChild(child.config);
               child.mergeConfig(list, merged);
            }
         }

      }
   }

   /**
    * Appends to list and returns that same list. A fake node instead returns an empty list and
    * leaves list untouched.
    */
   public final List unmergedChildren(ArrayList list, boolean includeFakeNodes) {
      if (this.isFake()) {
         return EmptyList.INSTANCE;
      }

      this.collectChildren(this.layoutNode, list);
      if (includeFakeNodes) {
         SemanticsConfig config = this.config;
         ModifierNodeBag props = config.props;
         SemanticsBlockNode block = (SemanticsBlockNode)props.get(SemanticsProperties.blockNodeKey);
         // The block child is appended last, and only when the config merges descendants and at
         // least one real child already exists.
         if (block != null && config.isMergingSemanticsOfDescendants && !list.isEmpty()) {
            list.add(this.createFakeChild(block, new ActionCallback(block, 22)));
         }

         AccessibilityKey textKey = SemanticsProperties.textListKey;
         if (props.contains(textKey) && !list.isEmpty() && config.isMergingSemanticsOfDescendants) {
            List texts = (List)props.get(textKey);
            String first;
            if (texts != null) {
               first = (String)CollectionUtils.firstOrNull(texts);
            } else {
               first = null;
            }

            if (first != null) {
               // The text child is inserted at index 0, ahead of the real children and any block
               // child, and is built from the first text in the list.
               list.add(0, this.createFakeChild((SemanticsBlockNode)null, new ActionCallback(first, 23)));
            }
         }
      }

      return list;
   }
}
