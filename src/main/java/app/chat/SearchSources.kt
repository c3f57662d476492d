package app.chat

import grok_api.WebSearchResult
import grok_api.XPost

/** A post a [SearchDecision] found: the x_search_results of a step (its Posts tab). */
typealias SearchSource = XPost

/** A web page a [SearchDecision] found: the web_search_results of a step (its Pages tab). */
typealias WebSearchSource = WebSearchResult
