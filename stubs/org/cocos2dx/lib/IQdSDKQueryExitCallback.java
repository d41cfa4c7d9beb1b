// Stand-in for the engine's exit-query callback type, taken by IQdSDKAbstract._QdqueryExit.
package org.cocos2dx.lib;

public interface IQdSDKQueryExitCallback {
}
