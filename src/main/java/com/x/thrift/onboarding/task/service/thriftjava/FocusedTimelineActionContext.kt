package com.x.thrift.onboarding.task.service.thriftjava

/** The context of an action on a focused timeline; it carries no fields. */
class FocusedTimelineActionContext
